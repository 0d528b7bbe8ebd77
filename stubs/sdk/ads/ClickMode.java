// Stand-in for the ad SDK's debug gesture choice: the three values ShakeOptionClickListener picks from.
package ads;

public enum ClickMode {
    SHAKE,
    FLICK,
    NONE
}
