// Stand-in for the ad SDK's ad view type that AdHolder holds: a marker type.
package ads;

public interface AdView {
}
