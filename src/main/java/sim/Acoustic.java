/*
 * Loads a file of number rows and reports its row and column counts.
 */
package sim;

import java.io.IOException;

public class Acoustic {

    private double[][] amplitudes;

    public Acoustic(String file) throws IOException {
        amplitudes = FlatWorld.read(file);
    }

    public int getNfrequencies() {
        return amplitudes.length;
    }

    public int getNbands() {
        // The first row's length is taken, so an empty file throws here.
        return amplitudes[0].length;
    }
}
