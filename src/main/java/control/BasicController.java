/*
 * Returns four actuator values: back up and turn when touching, else advance.
 */
package control;

public class BasicController {

    public double[] control(boolean touching) {
        return touching ? new double[]{-1, 30, 0, 0} : new double[]{1, 0, 0, 0};
    }
}
