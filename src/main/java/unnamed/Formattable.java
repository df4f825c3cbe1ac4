package unnamed;

/**
 * A statistic that a history cell can draw: three positions as fractions 0..1 of its range (a
 * line and a band from the second to the third) and the highest and lowest value.
 */
public interface Formattable {

    double getRslFirst();

    double getRslSecond();

    double getRslThird();

    double getMaxValue();

    double getMinValue();
}
