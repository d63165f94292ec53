// Stand-in for a renamed part of the Kotlin standard library that RandomIconPicker calls.
package app.random;

import java.util.Random;

public class RandomSource {
    public static final DefaultRandomSource defaultSource = new DefaultRandomSource();
    public static final Random generator = new Random();
}
