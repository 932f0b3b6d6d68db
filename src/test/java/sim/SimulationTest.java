/*
 * Builds a simulation from a world object file. The first test steps the world until every agent
 * starves, expecting about 2000 steps without the first agent reaching the first object. The
 * second test checks that start, stop and end calls let run threads finish within five seconds.
 */
package sim;

import static org.junit.Assert.*;

import control.SimulationGraphics;
import org.junit.Test;

public class SimulationTest {

    private Simulation make() throws Exception {
        return Simulation.newInstance("input/WorldObjects.dat", new SimulationGraphics());
    }

    @Test
    public void agentMeetsObjectAndStarves() throws Exception {
        FlatWorld w = make().getWorld();
        Agent a = w.agents.get(0);
        double maxX = 0;
        int t = 0;
        // The post-increment leaves t one past the step that returned true, so the assertion
        // allows a tolerance of one.
        while (!w.runOne(t++)) {
            maxX = Math.max(maxX, a.x);
        }
        assertEquals(2000, t, 1);
        assertTrue(maxX > 0 && maxX < w.objects[0][0]);
    }

    @Test(timeout = 5000)
    public void startStopEndEndsTheThread() throws Exception {
        Simulation s = make();
        Thread thread = new Thread(s::run);
        thread.start();
        s.startSim();
        s.stopSim();
        Thread paused = new Thread(s::run);
        paused.start();
        paused.interrupt();
        paused.join();
        s.endSim();
        thread.join();
    }
}
