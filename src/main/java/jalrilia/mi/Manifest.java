/*
 * Declares the full name of a custom app permission as a constant.
 */
package jalrilia.mi;

public final class Manifest {
    public static final class permission {
        public static final String TT_PANGOLIN="jalrilia.mi.openadsdk.permission.TT_PANGOLIN";
    }
}
