// Stand-in for Twilight Forest's TFConfig.
package twilightforest.config;

/** Twilight Forest's settings. */
public final class TFConfig {

    /** How many blocks below a cloud it rains. */
    public static int commonCloudBlockPrecipitationDistance = 32;

    private TFConfig() {
    }
}
