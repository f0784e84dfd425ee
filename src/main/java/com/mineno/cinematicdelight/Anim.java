package com.mineno.cinematicdelight;

/** Easing, smoothing, and a stable spring tracker. */
public final class Anim {
    private Anim() {}

    public static double clamp01(double x) { return x < 0 ? 0 : (x > 1 ? 1 : x); }

    public static double lerp(double a, double b, double t) { return a + (b - a) * t; }

    /** Linear fraction of x within [a, b], clamped to [0, 1]. */
    public static double window(double x, double a, double b) {
        // When a equals b the divisor is zero, so the result is 0 or 1 from an infinite fraction,
        // or NaN at x == a, because clamp01 passes NaN through.
        return clamp01((x - a) / (b - a));
    }

    /** Ease-in-out cubic. */
    public static double inOutCubic(double t) {
        t = clamp01(t);
        // Both halves give 0.5 at t = 0.5, so the curve is continuous at the midpoint.
        return t < 0.5 ? 4 * t * t * t : 1 - Math.pow(-2 * t + 2, 3) / 2;
    }

    /** Perlin fade curve: 6t^5 - 15t^4 + 10t^3. */
    public static double smoother(double t) {
        t = clamp01(t);
        return t * t * t * (t * (t * 6 - 15) + 10);
    }

    /** 0 at both ends, 1 at the middle. */
    public static double hump(double t) { return Math.sin(Math.PI * clamp01(t)); }

    public static double outCubic(double t) { return 1 - Math.pow(1 - clamp01(t), 3); }

    /** Ease-out with a slight overshoot past 1, then settle. */
    public static double outBack(double t, double overshoot) {
        t = clamp01(t);
        double c3 = overshoot + 1;
        // At t = 0 this is 1 - c3 + overshoot = 0; at t = 1 it is exactly 1.
        return 1 + c3 * Math.pow(t - 1, 3) + overshoot * Math.pow(t - 1, 2);
    }

    public static double inOutSine(double t) {
        return -(Math.cos(Math.PI * clamp01(t)) - 1) / 2;
    }

    /** Frame-rate independent exponential approach toward a target. */
    public static double approach(double current, double target, double rate, double dt) {
        // The remaining gap shrinks by exp(-rate * dt), so two steps of dt/2 land where one step
        // of dt does. Example: rate 2, dt 0.5 leaves about 36.8% of the gap.
        return target + (current - target) * Math.exp(-rate * dt);
    }

    /** Semi-implicit Euler spring; substeps so stiff values never explode. */
    public static final class Spring {
        public double x, v;
        private final double stiffness, damping;

        public Spring(double stiffness, double damping) {
            this.stiffness = stiffness;
            this.damping = damping;
        }

        /** Add an instant velocity. */
        public void kick(double impulse) { this.v += impulse; }

        public void reset() { x = 0; v = 0; }

        /** Advance toward target over dt seconds. */
        public void update(double dt, double target) {
            final double maxStep = 0.004;
            // Example: dt 0.01 gives ceil(2.5) = 3 substeps of about 0.0033 s. A dt of zero or
            // less still runs one step.
            int n = Math.max(1, (int) Math.ceil(dt / maxStep));
            double h = dt / n;
            for (int i = 0; i < n; i++) {
                double accel = -stiffness * (x - target) - damping * v;
                // Velocity is updated first and the new velocity moves x. This ordering makes the
                // step semi-implicit.
                v += accel * h;
                x += v * h;
            }
        }
    }
}
