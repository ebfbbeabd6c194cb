/*
 * A function from a double t to an eased double value.
 */
package unnamed;

public interface Easing {
    double apply(double t);
}
