// Stand-in for the ad SDK's entry type that eo2.a returns: a marker type, nothing is called on it.
package z2;

public interface zn2 {
}
