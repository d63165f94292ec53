/*
 * Holds the state of one article's detail screen as LiveData: the article, the note and notes
 * status, the review count and a study timer with start, end and formatted duration. Public
 * methods launch coroutines in viewModelScope that hand this view model to helper classes, which
 * write results back through the *Source properties. Each of those properties returns the same
 * private MutableLiveData object that the public view exposes. The init block wires the timer:
 * each tick updates timerSeconds, which refreshes formattedStudyDuration and, while the timer
 * runs, studyEndTime.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.articles.coroutines.ArticleAndProgressLoader
import app.articles.coroutines.ArticleTimerToggle
import app.articles.coroutines.FavoriteToggle
import app.articles.coroutines.FunctionObserverAdapter
import app.articles.coroutines.ViewModelObserver
import app.articles.coroutines.NotesLoader
import app.articles.coroutines.ReviewCountIncrementer
import kotlinx.coroutines.launch
import app.articles.Article
import app.repository.ArticleRepository
import app.repository.FavoriteRepository
import app.repository.LocalDataSource
import app.textsettings.ElapsedTimer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArticleDetailViewModel(
    val articleRepository: ArticleRepository,
    val favoriteRepository: FavoriteRepository,
    val userProgressRepository: LocalDataSource,
) : ViewModel() {

    /**
     * The user id is fixed at 1, and startValue exposes it under that name.
     */
    private val userId = 1
    val startValue: Int get() = userId

    private val _articleDetail = MutableLiveData<Article>()
    val articleDetail: LiveData<Article> = _articleDetail

    private val _noteStatus = MutableLiveData<Boolean>()
    /**
     * Typed as MutableLiveData, so callers can write the note status as well as observe it.
     */
    val noteStatus: MutableLiveData<Boolean> = _noteStatus

    private val _pendingAction = MutableLiveData<Any?>()

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _timerSeconds = MutableLiveData<Long>()
    val timerSeconds: MutableLiveData<Long> = _timerSeconds

    private val _studyStartTime = MutableLiveData<Long?>()
    val studyStartTime: MutableLiveData<Long?> get() = _studyStartTime

    private val _studyEndTime = MutableLiveData<Long?>()
    val studyEndTime: MutableLiveData<Long?> get() = _studyEndTime

    @JvmField
    val _reviewCount = MutableLiveData<Int>()
    val reviewCount: LiveData<Int> = _reviewCount

    private val _notesStatus = MutableLiveData<String>()
    val notesStatus: LiveData<String> = _notesStatus

    val articleTitle: MutableLiveData<String> = MutableLiveData()

    // The names the loading, favourite, progress and notes bodies (app.articles.coroutines) use.
    val pendingSource: MutableLiveData<Any?> get() = _pendingAction
    val errorSource: MutableLiveData<String> get() = _error
    val articleDetailSource: MutableLiveData<Article> get() = _articleDetail
    val noteSource: MutableLiveData<Boolean> get() = _noteStatus
    /**
     * noteSource and noteStatusSource both return _noteStatus, so a write through either one
     * reaches noteStatus observers.
     */
    val noteStatusSource: MutableLiveData<Boolean> get() = _noteStatus
    val reviewCountSource: MutableLiveData<Int> get() = _reviewCount
    val notesStatusSource: MutableLiveData<String> get() = _notesStatus
    // Whether the study session is completed.
    val timerSource = MutableLiveData<Boolean>()

    companion object {
    // Integer division drops the sub-second part, and hours do not wrap at 24. For example,
    // 3723500 ms is 3723 s, which gives 1 h, 2 min and 3 s, or "01:02:03", while 100 hours gives
    // "100:00:00".
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60

        return String.format("%02d:%02d:%02d",
            hours,
            minutes,
            secs
        )
    }
    }

    /**
     * A null or non-positive time shows "Not started". Like any mapped LiveData, it only
     * recomputes while it has an active observer.
     */
    val studyStartTimeFormatted: LiveData<String> = _studyStartTime.map {
        if (it != null && it > 0) {
            val dateFormat = SimpleDateFormat("dd/MM/yyyy, HH:mm:ss", Locale.getDefault())
            dateFormat.format(Date(it))
        } else "Not started"
    }

    /**
     * This mirrors the start-time mapping, but the placeholder is "Not completed".
     */
    val studyEndTimeFormatted: LiveData<String> = _studyEndTime . map {
        if (it != null && it > 0) {
            val dateFormat = SimpleDateFormat("dd/MM/yyyy, HH:mm:ss", Locale.getDefault())
            dateFormat.format(Date(it))
        } else "Not completed"
    }

    val formattedStudyDuration: MutableLiveData<String> = MutableLiveData()

    val timer = ElapsedTimer()

    init {
        // On a tick, the start time is filled in only when it holds exactly 0L. A null start time,
        // meaning it was never set, is left as it is.
        timer.observeForever { time ->
            _timerSeconds.value = time

            if (_studyStartTime.value == 0L) {
                _studyStartTime.value = System.currentTimeMillis()
            }
        }

        // A completed session stops the timer and shows its length; a reopened one runs it on.
        timerSource.observeForever(FunctionObserverAdapter { ViewModelObserver(this, 1).invoke(it) })

        // Keep the formatted duration in sync with the elapsed time
        _timerSeconds.observeForever { duration ->
         formattedStudyDuration.value = formatDuration(duration)
            }

        // Track the end time while the timer is running
        _timerSeconds.observeForever { finalDuration ->
            if (!timer.isPaused) {
                // isPaused is read on every tick, so the end time follows the wall clock of the
                // latest running tick and stays put once the timer is paused.
                _studyEndTime.value = System.currentTimeMillis()
            }
        }
    }

    fun loadArticles(articleId: Int) {
        // Returns at once, and the results arrive later on articleDetail and the other LiveData.
        viewModelScope.launch { ArticleAndProgressLoader(this@ArticleDetailViewModel, articleId).load() }
    }

    /**
     * Unlike the other actions, this one is a suspend function, so the caller supplies the
     * coroutine.
     */
    suspend fun incrementReviews(articleId: Int) {
        ReviewCountIncrementer(this, articleId).increment()
    }

    fun toggleFavorite(articleId: Int, onResult: (Boolean, Boolean) -> Unit) {
        // The toggle runs in viewModelScope, and onResult is handed to FavoriteToggle to report
        // the outcome.
        viewModelScope.launch { FavoriteToggle(this@ArticleDetailViewModel, articleId, onResult).toggle() }
    }

    // Completes the session, or starts a new one when it is completed.
    fun updateProgress(articleId: Int, onUpdated: () -> Unit) {
        viewModelScope.launch {
            // onUpdated runs in the same coroutine only after toggle() returns, so it is skipped
            // if toggle() throws.
            ArticleTimerToggle(this@ArticleDetailViewModel, articleId).toggle()
            onUpdated()
        }
    }

    /**
     * Each call returns a fresh LiveData that stays empty until NotesLoader writes to it, and each
     * call starts a new load.
     */
    fun loadNotes(articleId: Int): LiveData<String> {
        val notes = MutableLiveData<String>()
        viewModelScope.launch { NotesLoader(this@ArticleDetailViewModel, articleId, notes).load() }
        return notes
    }
}
