package app.textsettings;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class RandomIconPicker {

    public static final RandomIconPicker instance = new RandomIconPicker();

    public static final List icons;

     static {
          // Drawable resource ids of the category icons
          Integer[] integers = new Integer[12];
          // Twelve entries; the picker draws an index over the whole list, so adding or removing
          // ids changes the odds.
          integers[0] = 2131230945;
          integers[1] = 2131230946;
          integers[2] = 2131230947;
          integers[3] = 2131230948;
          integers[4] = 2131230949;
          integers[5] = 2131230950;
          integers[6] = 2131230951;
          integers[7] = 2131230952;
          integers[8] = 2131230953;
          integers[9] = 2131230954;
          integers[10] = 2131230955;
          integers[11] = 2131230956;
           List<Integer> listOf = CollectionsKt.listOf(integers);
           icons = listOf;
    }

    public final int getRandomCategoryIcon() {
        // The bound is the list size, so a standard nextInt(bound) yields 0..11 and get stays in
        // range.
        int randomIndex = Random.Default.nextInt(icons.size());
        return ((Number) icons.get(randomIndex)).intValue();
    }
}
