// Stand-in for a renamed part of the Kotlin standard library that RandomIconPicker calls.
package app.collections;

import java.util.Arrays;
import java.util.List;

public class ListUtils {
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return Arrays.asList(items);
    }
}
