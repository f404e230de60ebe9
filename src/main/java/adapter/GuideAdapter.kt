/*
 * Turns a fixed list of guide items into rows of a RecyclerView. onCreateViewHolder inflates the
 * guide_item layout into a ViewHolder, which looks up the title and text views once.
 * onBindViewHolder then fills those views from the item at the bound position, using its string
 * resource ids.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortavio.routerpage.R
import model.GuideItem

/**
 * Shows each guide item's title and text in a row of the guide list.
 */
class GuideAdapter(private val context: Context, private val items: List<GuideItem>) :
    RecyclerView.Adapter<GuideAdapter.ViewHolder>() {

    /**
     * Holds the row's two text views, so binding a reused row does not search its views again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.guideTitle)
        val text: TextView = view.findViewById(R.id.guideText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.guide_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.title.setText(items[position].titleRes)
        holder.text.setText(items[position].textRes)
    }

    override fun getItemCount(): Int = items.size
}
