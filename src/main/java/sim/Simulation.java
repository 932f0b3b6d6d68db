/*
 * Loads a flat world from a data file, adds one agent with its shape, sound, visual, acoustic and
 * body sensors and a controller, and then steps the world on a worker thread while console
 * commands change its state. The volatile running state is what the threads share: main reads
 * commands and calls startSim, stopSim or endSim, while run polls the state and advances the world
 * until it reads END. A Simulation must come from newInstance before run is called, since run
 * steps the world that newInstance creates.
 */
package sim;

import control.BasicController;
import control.SimulationGraphics;

import gfx.RunningState;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class Simulation {

    private FlatWorld world;
    /**
     * Volatile so the worker thread sees changes made by the console thread; while still NO_INIT,
     * run loops without stepping or sleeping.
     */
    private volatile RunningState mRunning = RunningState.NO_INIT;

    public static Simulation newInstance(SimulationGraphics sgfx) throws IOException {
        return newInstance("../../input/WorldObjects.dat", sgfx);
    }

    public static Simulation newInstance(String file, SimulationGraphics sgfx) throws IOException {
        Simulation s = new Simulation();
        // Holds 31 angles, symmetric about 0 and densest near it, one per visual receptor
        // requested below; directions has the same 31 entries.
        double[] angleLocations = new double[]{-60,-50,-40,-30,-20,-15,-9,-8,-7,-6,-5,-4,-3,-2,-1,0,1,2,3,4,5,6,7,8,9,15,20,30,40,50,60};
        double[] directions = new double[]{0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
        sgfx.logInfo("main- making and loading world.");
        s.world = new FlatWorld(0,1,600,100.0,-100.0,100.0,-100.0,0);
        s.world.setSimulationGraphics(sgfx);
        sgfx.setCenter(0.0f, 0.0f);
        sgfx.setRadius(60.0f);
        s.world.load(file);
        File f = new File(file);
        // The agent's sound and shape files are looked up in the same directory as the world file.
        String base = f.getAbsoluteFile().getParent();
        sgfx.logInfo("main- making and atrributing agent.");
        Agent agent = new Agent(1,0.0,0.0,0.0,.5,1.0);
        Acoustic sound = new Acoustic(base + "/soundshapeAgent.dat");
        Geometric agentShape = new Geometric(base + "/geoshapeAgent.dat",0);
        agent.addShape(agentShape);
        agent.addSound(sound);
        int nsoundreceptors = sound.getNfrequencies();
        int nsoundbands = sound.getNbands();
        agent.addVisualSensor(31,3, 0.0, angleLocations, directions);
        // Two acoustic sensors at +90 and -90, one on each side, each sized by the frequency and
        // band counts read from the sound file.
        agent.addAcousticSensor(nsoundreceptors, nsoundbands, 0.0, 90.0);
        agent.addAcousticSensor(nsoundreceptors, nsoundbands, 0.0, -90.0);
        agent.addCargoManifest(0);
        agent.addActuators(0.0,0.0,0.0,0.0);
        agent.setHeadAngle(0.0);
        agent.setMetabolicBurnRate(0.0005);
        agent.setController(new BasicController());
        agent.addSomaSensor(1, 0.0, agentShape);
        s.world.addAgent(agent);
        return s;
    }

    private void init() {
    }

    public void run() {
        int t = 0;
        while(mRunning != RunningState.END) {
            try {
                switch (mRunning) {
                    case RUNNING:
                        // t counts steps since runOne last returned true, which resets it to 0;
                        // after 100000 steps without such a reset the run ends.
                        if(t < 100000) {
                            if (world.runOne(t++)) {
                                t = 0;
                            }
                        } else {
                            endSim();
                        }
                        break;
                    case PAUSED:
                        Thread.sleep(100);
                        break;
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag before the worker loop exits.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    public void startSim() {
        // init runs only on the first start; later starts only resume from PAUSED, and a start
        // after END changes nothing.
        if(mRunning == RunningState.NO_INIT) {
            init();
            mRunning = RunningState.RUNNING;
        } else if(mRunning == RunningState.PAUSED) {
            mRunning = RunningState.RUNNING;
        }
    }

    public void stopSim() {
        if(mRunning == RunningState.RUNNING) {
            mRunning = RunningState.PAUSED;
        }
    }

    public void endSim() {
        mRunning = RunningState.END;
        // Passes END to the graphics as well.
        world.getSimulationGraphics().setRunningState(mRunning);
    }

    public FlatWorld getWorld() {
        return world;
    }

    public static void main(String[] args) throws IOException {
        SimulationGraphics sgfx = new SimulationGraphics();
        Simulation s = args.length > 0 ? newInstance(args[0], sgfx) : newInstance(sgfx);
        new Thread(s::run).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The loop stops on "end" or end of input, and the endSim after it makes run's loop exit.
        for (String line; (line = in.readLine()) != null && !line.equals("end"); ) {
            if (line.equals("start")) {
                s.startSim();
            } else if (line.equals("stop")) {
                s.stopSim();
            } else {
                sgfx.logInfo("main- type start, stop or end.");
            }
        }
        s.endSim();
    }
}
