/*
 * Models one mobile agent with a position, a heading in degrees, a speed and an energy store. The
 * add and set methods store the shape, controller, burn rate and other settings. FlatWorld calls
 * step once per tick. Each step tests contact against every world object, asks the controller for
 * actuator values, turns, moves inside the world bounds and burns energy. The shape and controller
 * must be set before the first step.
 */
package sim;

import control.BasicController;

import java.util.ArrayList;
import java.util.List;

public class Agent {

    int id;
    double x, y, heading, speed, energy, startEnergy, headAngle, burnRate;
    int cargo;
    double[] visualAngles, actuators;
    List<Double> earAngles = new ArrayList<>();
    Geometric shape;
    Acoustic sound;
    BasicController controller;

    public Agent(int id, double x, double y, double heading, double speed, double energy) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.heading = heading;
        this.speed = speed;
        this.energy = startEnergy = energy;
    }

    public void addShape(Geometric shape) {
        this.shape = shape;
    }

    public void addSound(Acoustic sound) {
        this.sound = sound;
    }

    public void addVisualSensor(int nreceptors, int unused, double unused2, double[] angles, double[] directions) {
        visualAngles = angles;
    }

    public void addAcousticSensor(int nreceptors, int nbands, double unused, double angle) {
        earAngles.add(angle);
    }

    public void addCargoManifest(int cargo) {
        this.cargo = cargo;
    }

    public void addActuators(double forward, double turn, double headTurn, double fourth) {
        actuators = new double[]{forward, turn, headTurn, fourth};
    }

    public void setHeadAngle(double headAngle) {
        this.headAngle = headAngle;
    }

    public void setMetabolicBurnRate(double burnRate) {
        this.burnRate = burnRate;
    }

    public void setController(BasicController controller) {
        this.controller = controller;
    }

    public void addSomaSensor(int unused, double unused2, Geometric shape) {
        this.shape = shape;
    }

    boolean step(FlatWorld w) {
        boolean touching = false;
        for (double[] o : w.objects) {
            // Object rows hold x, y and radius. Contact means the centres are closer than the two
            // radii summed: with radii 1 and 2, a distance of 2.9 counts.
            touching |= Math.hypot(o[0] - x, o[1] - y) < shape.radius + o[2];
        }
        actuators = controller.control(touching);
        // The turn actuator is added in degrees, so contact adds 30 to the heading.
        heading += actuators[1];
        // A negative forward actuator moves the agent backward: with speed 2 and touching, d is
        // -2.
        double r = Math.toRadians(heading), d = speed * actuators[0];
        // The move is clamped to the bounds, so an agent at a wall slides along it or stays put.
        x = Math.max(w.xmin, Math.min(w.xmax, x + d * Math.cos(r)));
        y = Math.max(w.ymin, Math.min(w.ymax, y + d * Math.sin(r)));
        energy -= burnRate;
        // Starvation is reported once energy reaches zero or below.
        return energy > 0;
    }
}
