/*
 * Holds the world bounds, the object rows read from a file, and the agents. runOne advances every
 * agent one tick. It returns false while any agent still has energy. Once all agents have starved,
 * it logs each one, restores its starting energy and returns true. The graphics must be set before
 * load or runOne logs.
 */
package sim;

import control.SimulationGraphics;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlatWorld {

    double xmax, xmin, ymax, ymin;
    double[][] objects = {};
    List<Agent> agents = new ArrayList<>();
    private SimulationGraphics sgfx;

    /**
     * Bounds come in the order xmax, xmin, ymax, ymin, and agent moves are clamped to them.
     */
    public FlatWorld(int unused1, int unused2, int unused3, double xmax, double xmin, double ymax, double ymin, int unused4) {
        this.xmax = xmax;
        this.xmin = xmin;
        this.ymax = ymax;
        this.ymin = ymin;
    }

    public void load(String file) throws IOException {
        objects = read(file);
        sgfx.logInfo("load- " + objects.length + " objects.");
    }

    public void addAgent(Agent agent) {
        agents.add(agent);
    }

    public boolean runOne(int t) {
        boolean alive = false;
        for (Agent a : agents) {
            // The non-short-circuit |= makes every agent step even after one reports it is alive.
            alive |= a.step(this);
        }
        if (alive) {
            return false;
        }
        for (Agent a : agents) {
            sgfx.logInfo("runOne- agent " + a.id + " starved at " + a.x + ", " + a.y + " on step " + t + ".");
            // Energy is restored so that the next run starts from full energy.
            a.energy = a.startEnergy;
        }
        return true;
    }

    public void setSimulationGraphics(SimulationGraphics sgfx) {
        this.sgfx = sgfx;
    }

    public SimulationGraphics getSimulationGraphics() {
        return sgfx;
    }

    /**
     * Each line is trimmed and split on whitespace into doubles. A blank line gives an empty token
     * and fails to parse.
     */
    static double[][] read(String file) throws IOException {
        return Files.readAllLines(Path.of(file)).stream()
                .map(l -> Arrays.stream(l.trim().split("\\s+")).mapToDouble(Double::parseDouble).toArray())
                .toArray(double[][]::new);
    }
}
