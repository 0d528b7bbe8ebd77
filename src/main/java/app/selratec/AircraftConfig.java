/*
 * Configuration groups that each AircraftProfile.AircraftType maps to, with UNSUPPORTED as the
 * fallback.
 */
package app.selratec;

public enum AircraftConfig {
        CONFIG_0,
        CONFIG_1,
		CONFIG_2,
        UNSUPPORTED
		}
