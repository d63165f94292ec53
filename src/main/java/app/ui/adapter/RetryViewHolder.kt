/*
 * Footer holder that finds its progress bar, retry button and error text once at creation and
 * keeps the retry function that ClickHandler type 0 invokes.
 */
package app.ui.adapter

import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.DalveVik.BusinessManagementOffline.R

class RetryViewHolder(itemView: View, val retry: () -> Unit) : RecyclerView.ViewHolder(itemView) {
    val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    val retryButton: Button = itemView.findViewById(R.id.retry_button)
    val errorText: TextView = itemView.findViewById(R.id.error_msg)


}
