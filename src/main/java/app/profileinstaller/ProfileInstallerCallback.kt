/*
 * Implements several small callback interfaces in one class, and the mode passed to the
 * constructor chooses its behaviour. Install results become named log lines, and mode 25 turns off
 * all logging. getFlagValue picks one of several stored values by mode, and create builds a
 * ProfileInstallerWorker from a WorkerConfiguration. The companion holds two stateless helpers.
 * One deletes text around a cursor, widening the deletion to cover whole UnremovableSpans; the
 * other builds an ArticleDetailFragment together with its arguments Bundle.
 */
package app.profileinstaller

import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.util.Log
import app.article.ui.ArticleDetailFragment
import app.profileinstaller.config.ConfigurableWorker
import app.profileinstaller.config.WorkerConfiguration
import app.profileinstaller.worker.ProfileInstallerWorker
import app.text.editing.InputConnectionEditor
import app.text.spans.UnremovableSpan
import androidx.customview.widget.c_2
import androidx.customview.widget.d_2
import app.profileinstaller.callbacks.ResultCallback
import datastore.DataStoreFailure
import datastore.InstallResultListener
import app.profileinstaller.config.WorkerFactory
import com.google.android.gms.internal.measurement.G3
import com.google.android.gms.internal.measurement.I3
import com.google.android.gms.internal.measurement.S3
import com.google.android.gms.internal.measurement.U3
import com.google.android.gms.internal.measurement.X3
import com.google.android.gms.internal.measurement.Z3
import com.google.android.gms.internal.measurement.c3
import com.google.android.gms.internal.measurement.e3
import com.google.android.gms.internal.measurement.k4
import com.google.android.gms.internal.measurement.m4
import com.google.android.gms.internal.measurement.o3
import com.google.android.gms.internal.measurement.q3
import com.google.android.gms.internal.measurement.q4
import com.google.android.gms.internal.measurement.s4
import com.google.android.gms.internal.measurement.u3
import com.google.android.gms.internal.measurement.w3
import java.io.Serializable

/**
 * mode is fixed at construction and read on every call, so one value decides both whether logging
 * happens and which value getFlagValue returns.
 */
class ProfileInstallerCallback(val mode: Int) : FlagSupplier, InstallResultListener, c_2, d_2, ResultCallback, WorkerFactory {
    /**
     * Maps the numeric result to its constant name, then logs it. Code 9, and any code below 1 or
     * above 11, falls to the else branch and logs an empty message.
     */
    override fun onInstallResult(result: Int, serializable: java.io.Serializable?) {
        when (mode) {
            25 -> {}
            else -> {
                val resultDescription = when (result) {
                    1 -> "RESULT_INSTALL_SUCCESS"
                    2 -> "RESULT_ALREADY_INSTALLED"
                    3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                    4 -> "RESULT_NOT_WRITABLE"
                    5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                    6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                    7 -> "RESULT_IO_EXCEPTION"
                    8 -> "RESULT_PARSE_EXCEPTION"
                    10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                    11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                    else -> ""
                }

                // Results 6, 7 and 8 are failures and carry the causing throwable
                when (result) {
                    // For these codes serializable must be a Throwable or null, or the cast throws
                    // ClassCastException; for all other results serializable is ignored.
                    6,
                    7,
                    8 -> Log.e("ProfileInstaller", resultDescription, serializable as Throwable?)
                    else -> Log.d("ProfileInstaller", resultDescription)
                }
            }
        }
    }

    private fun noop() {}

    private fun onResult(result: Int, serializable: Serializable?) {

    }

    /**
     * Logs a fixed diagnostic line unless mode is 25, the same silencing rule that onInstallResult
     * uses.
     */
    override fun logCompressedDiagnostic() {
        when (mode) {
            25 -> {}
            else -> Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
        }
    }

    /**
     * Copies context, name, callback and flag from the configuration into a new
     * ProfileInstallerWorker; mode plays no part here.
     */
    override fun create(configuration: WorkerConfiguration): ConfigurableWorker {
        return ProfileInstallerWorker(configuration.context, configuration.name, configuration.callback, configuration.flag)
    }

    /**
     * Throws the given failure unchanged; the Nothing return type lets callers use this call where
     * a value is expected.
     */
    override fun rethrow(failure: DataStoreFailure): Nothing {
        throw failure
    }

    /**
     * Returns one value per mode. Modes 0–4, 6–8 and 10–12 yield a Boolean, mode 5 yields a
     * nullable String and mode 9 yields an Int, so callers must cast the result according to mode.
     * Every mode not listed, including 25, takes the last branch. In each branch the first line
     * fetches a shared instance and casts it, failing with ClassCastException if the type differs.
     */
    override fun getFlagValue(): Any? = when (mode) {
        0 -> {
            u3.u.get() as w3
            w3.a.a() as Boolean
        }
        1 -> {
            q4.u.get() as s4
            s4.d.a() as Boolean
        }
        2 -> {
            k4.u.get() as m4
            m4.a.a() as Boolean
        }
        3 -> {
            q4.u.get() as s4
            s4.b.a() as Boolean
        }
        4 -> {
            o3.u.get() as q3
            q3.b.a() as Boolean
        }
        5 -> {
            c3.u.get() as e3
            e3.E.a() as String?
        }
        6 -> {
            q4.u.get() as s4
            s4.c.a() as Boolean
        }
        7 -> {
            q4.u.get() as s4
            s4.a.a() as Boolean
        }
        8 -> {
            q4.u.get() as s4
            s4.e.a() as Boolean
        }
        // toInt keeps only the low 32 bits, so a Long outside the Int range comes back as a
        // different number.
        9 -> {
            c3.u.get() as e3
            (e3.Z.a() as Long).toInt()
        }
        10 -> {
            S3.u.get() as U3
            U3.a.a() as Boolean
        }
        11 -> {
            X3.u.get() as Z3
            Z3.a.a() as Boolean
        }
        12 -> {
            S3.u.get() as U3
            U3.b.a() as Boolean
        }
        else -> {
            G3.u.get() as I3
            I3.a.a() as Boolean
        }
    }

    companion object {
        /**
         * Deletes beforeLength units before a collapsed cursor and afterLength units after it, but
         * only when that range reaches an UnremovableSpan; the range then grows to cover every
         * such span whole. Returns true only when it deleted. Each of these returns false and
         * leaves the text untouched: a null editable, a negative length, a missing or non-empty
         * selection, a broken surrogate pair, or a range without such spans.
         */
        fun deleteSurroundingText(editor: InputConnectionEditor, editable: Editable?, beforeLength: Int, afterLength: Int, inCodePoints: Boolean): Boolean {
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var start: Int
                    var end: Int
                    // With inCodePoints, a surrogate pair counts as one unit, so start and end
                    // move by two chars for each pair.
                    if (inCodePoints) {
                        // Walk back over beforeLength code points; -1 marks a broken surrogate pair
                        start = selectionStart
                        var remainingBefore = Math.max(beforeLength, 0)
                        val startLength = editable.length
                        if (start < 0 || startLength < start || remainingBefore < 0) {
                            start = -1
                        } else {
                            var pendingLowSurrogate = false
                            while (remainingBefore != 0) {
                                start--
                                if (start < 0) {
                                    // Running out of text clamps start to 0, so asking for more
                                    // code points than exist is allowed, unless a low surrogate is
                                    // still waiting for its high half.
                                    start = if (pendingLowSurrogate) -1 else 0
                                    break
                                }
                                val charAt = editable[start]
                                // Example: text "a" followed by a pair at indexes 1..2, cursor at
                                // 3, beforeLength 1. Index 2 is a low surrogate, so the code marks
                                // it pending; index 1 is its high half, which counts one unit, so
                                // start ends at 1.
                                if (pendingLowSurrogate) {
                                    if (!Character.isHighSurrogate(charAt)) {
                                        start = -1
                                        break
                                    }
                                    remainingBefore--
                                    pendingLowSurrogate = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(charAt)) {
                                    // A high surrogate met first while walking backward has no low
                                    // half after it, so the pair is broken.
                                    start = -1
                                    break
                                } else {
                                    pendingLowSurrogate = true
                                }
                            }
                        }

                        // Walk forward over afterLength code points; -1 marks a broken surrogate pair
                        end = selectionEnd
                        var remainingAfter = Math.max(afterLength, 0)
                        val endLength = editable.length
                        if (end < 0 || endLength < end || remainingAfter < 0) {
                            end = -1
                        } else {
                            var pendingHighSurrogate = false
                            while (remainingAfter != 0) {
                                // Running out of text stops end at the text length, but a high
                                // surrogate whose low half never came makes the range invalid.
                                if (end >= endLength) {
                                    if (pendingHighSurrogate) {
                                        end = -1
                                    }
                                    break
                                }
                                val charAt = editable[end]
                                if (pendingHighSurrogate) {
                                    if (!Character.isLowSurrogate(charAt)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    end++
                                    pendingHighSurrogate = false
                                } else if (!Character.isSurrogate(charAt)) {
                                    remainingAfter--
                                    end++
                                } else if (Character.isLowSurrogate(charAt)) {
                                    // A low surrogate met first while walking forward has no high
                                    // half before it.
                                    end = -1
                                    break
                                } else {
                                    end++
                                    pendingHighSurrogate = true
                                }
                            }
                        }

                        if (start == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Char units are simply clamped to the text. Example: cursor 5,
                        // beforeLength 2 and afterLength 1 give 3..6; a span over 2..4 then widens
                        // the range to 2..6.
                        start = Math.max(selectionStart - beforeLength, 0)
                        end = Math.min(selectionEnd + afterLength, editable.length)
                    }

                    val spans = editable.getSpans(start, end, UnremovableSpan::class.java)
                    if (!spans.isNullOrEmpty()) {
                        // Widen the range so that touched spans are deleted whole
                        for (span in spans) {
                            start = Math.min(editable.getSpanStart(span), start)
                            end = Math.max(editable.getSpanEnd(span), end)
                        }
                        // Clamps to the text so that delete receives indexes within 0..length.
                        start = Math.max(start, 0)
                        end = Math.min(end, editable.length)
                        // The delete is wrapped in a batch edit on the editor.
                        editor.beginBatchEdit()
                        editable.delete(start, end)
                        editor.endBatchEdit()
                        return true
                    }
                }
            }
            // Reached whenever nothing was deleted, including when the range holds no
            // UnremovableSpan.
            return false
        }

        /**
         * ARTICLE_ID is always stored. The title and content keys are added only when their values
         * are non-null, so the fragment can tell a missing value from an empty one.
         */
        fun newArticleFragment(id: Int, title: String? = null, content: String? = null): ArticleDetailFragment {
            val args = Bundle().apply {
                putInt("ARTICLE_ID", id)
                title?.let {
                    putString("ARTICLE_TITLE", title)
                }
                content?.let {
                    putString("ARTICLE_CONTENT", content)
                }
            }
            return ArticleDetailFragment().apply {
                arguments = args
            }
        }
    }
}
