package app.articledetail;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import app.functional.SuspendFunction2;

import kotlin.Unit;

/**
 * Stateless composable body that draws the fixed edit hint text.
 */
public final class EditHintLambda implements SuspendFunction2 {
    public static final EditHintLambda instance = new EditHintLambda();

    @Override // app.functional.SuspendFunction2
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        int i2 = ((Number) i).intValue();
        // Nothing changed and recomposition may be skipped.
        if ((i2 & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // The 6 and 131070 are Compose changed and default masks; most arguments fall back to
        // their defaults.
        TextKt.Text__4IGK_g(
                "Edit your notes here...",
                null,
                0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0,
                null, null, composer, 6, 0, 131070);
        return Unit.INSTANCE;
    }
}
