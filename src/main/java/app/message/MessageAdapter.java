/*
 * RecyclerView adapter that shows MessageItem rows, each with one message text and its date.
 * onCreateViewHolder inflates the item layout and wraps it in a MessageViewHolder, which finds
 * both text views once. onBindViewHolder copies the item at a position into those views.
 */
package app.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import school1.babaschool.R;
import android.view.LayoutInflater;

public class MessageAdapter extends RecyclerView.Adapter {

    public ArrayList<MessageItem> items;

    /**
     * The context is not stored, and the list is held by reference, so items the caller adds later
     * are counted by getItemCount.
     */
    public MessageAdapter(ArrayList<MessageItem> list, Context context) {
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates MessageViewHolder.
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        messageViewHolder.nameView.setText(items.get(position).message);
        messageViewHolder.dateView.setText(items.get(position).date);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflates the item layout for the parent without attaching it
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.student_app_message_item, parent, false);
        return new MessageViewHolder(view);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, dateView;

        public MessageViewHolder(View v) {
            super(v);
            // The views are looked up once per inflated row and reused on every bind.
            nameView = v.findViewById(R.id.message_name);
            dateView = v.findViewById(R.id.message_date);
        }
    }
}
