/*
 * Reads planar points from a file and keeps their largest distance from the origin as the radius.
 */
package sim;

import java.io.IOException;

public class Geometric {

    double radius;

    public Geometric(String file, int unused) throws IOException {
        for (double[] p : FlatWorld.read(file)) {
            radius = Math.max(radius, Math.hypot(p[0], p[1]));
        }
    }
}
