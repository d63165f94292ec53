/*
 * Picks one of twelve category icon drawables at random through the shared instance; the list is
 * built once when the class loads and is only read afterwards.
 */
package app.textsettings;

import com.DalveVik.BusinessManagementOffline.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class RandomIconPicker {

    public static final RandomIconPicker instance = new RandomIconPicker();

    public static final List icons;

     static {
          // Drawable resource ids of the category icons
          Integer[] integers = new Integer[12];
          integers[0] = R.drawable.ic_category_1;
          integers[1] = R.drawable.ic_category_2;
          integers[2] = R.drawable.ic_category_3;
          integers[3] = R.drawable.ic_category_4;
          integers[4] = R.drawable.ic_category_5;
          integers[5] = R.drawable.ic_category_6;
          integers[6] = R.drawable.ic_category_7;
          integers[7] = R.drawable.ic_category_8;
          integers[8] = R.drawable.ic_category_9;
          integers[9] = R.drawable.ic_category_10;
          integers[10] = R.drawable.ic_category_11;
          integers[11] = R.drawable.ic_category_12;
           // The list is built over all twelve filled slots, so its size is twelve.
           List<Integer> listOf = CollectionsKt.listOf(integers);
           icons = listOf;
    }

    public final int getRandomCategoryIcon() {
        // nextInt(size) returns 0 up to size minus one, so with 12 icons the index runs from 0 to
        // 11 and always falls inside the list, each icon having the same chance.
        int randomIndex = Random.Default.nextInt(icons.size());
        return ((Number) icons.get(randomIndex)).intValue();
    }
}
