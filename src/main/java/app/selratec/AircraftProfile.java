/*
 * Describes the aircraft in use through vendor, category and type numbers with fixed defaults, a
 * path string, and a variant. The AircraftType enum pairs each known model with a family number
 * and an AircraftConfig.
 */
package app.selratec;

import org.jetbrains.annotations.NotNull;

public final class AircraftProfile {
	public int vendor = 5;
	public int category = 4;
	public int aircraftType = 17;
	public @NotNull String path = "";
	@NotNull
	public AircraftType variant;
	
	public enum AircraftType {
		JD_A320(1, AircraftConfig.CONFIG_0),
		JD_A332(1, AircraftConfig.CONFIG_0),
		FF_A320(2, AircraftConfig.CONFIG_1),
		FF_A359(2, AircraftConfig.CONFIG_1),
		TOLISS_A319(2, AircraftConfig.CONFIG_1),
		TOLISS_A321(2, AircraftConfig.CONFIG_1),
		PETERHAGER_A388(3, AircraftConfig.CONFIG_2),
		UNSUPPORTED(4, AircraftConfig.UNSUPPORTED);
		
		/**
		 * McduKeyClickHandler switches on a value derived from family to choose how a key press is
		 * sent.
		 */
		public final int family;
		public final AircraftConfig config;

		AircraftType(int family, AircraftConfig config) {
			this.family = family;
			this.config = config;
		}
	}
	
	public AircraftProfile() {
		// Defaults to an unsupported aircraft
		variant = AircraftType.UNSUPPORTED;
	}
}
