/*
 * Footer for a paged list that shows a spinner while loading, and a retry button with an error
 * text after a failed load; in the NotLoading state all three are hidden. Pressing retry goes
 * through ClickHandler type 0 to the holder's retry, which is the function this adapter was
 * constructed with.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import com.DalveVik.BusinessManagementOffline.R

class LoadStateFooterAdapter(private val retry: () -> Unit) :

    LoadStateAdapter<RetryViewHolder>() {



    override fun onBindViewHolder(holder: RetryViewHolder, loadState: LoadState) {

        holder.progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE

        holder.retryButton.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        holder.errorText.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE


        holder.retryButton.setOnClickListener(ClickHandler(holder, 0))

    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RetryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.footer_progress, parent, false)
        return RetryViewHolder(view, retry)
    }

   }
