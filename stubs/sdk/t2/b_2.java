// Stand-in for the ad SDK's named reason value that UserPrompter builds from a name and an int.
package t2;

public final class b_2 {
    public final String name;
    public final int value;

    public b_2(String name, int value) {
        this.name = name;
        this.value = value;
    }
}
