/*
 * Binds a list of UserModel entries to RecyclerView rows. Each row is inflated from
 * attendance_app_user_list_layout, and UserViewHolder looks up its views once. onBindViewHolder
 * then fills those views from the entry at the row's position.
 */
package app.attendance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.qrscan.TextAppender;
import school1.babaschool.R;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's list
     * directly. Changes to that list show only after the RecyclerView is notified.
     */
    public ArrayList<UserModel>users;
    public Context context;

    public class UserViewHolder extends RecyclerView.ViewHolder{

        public TextView nameText,infoText,typeText,idText;
        public ImageView imageView;

        public UserViewHolder(View view){
            super(view);

            nameText=view.findViewById(R.id.user_name);
            infoText=view.findViewById(R.id.user_info);
            idText=view.findViewById(R.id.user_id);
            imageView=view.findViewById(R.id.user_image);
            typeText=view.findViewById(R.id.user_type);
        }
    }

    public UserListAdapter(Context context,ArrayList<UserModel>users){

        this.context=context;
        this.users=users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater=LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView adds the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View view=inflater.inflate(R.layout.attendance_app_user_list_layout,parent,false);

        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {



        com.bumptech.glide.RequestBuilder<Drawable> get;

        // imageUrl must not be null, since equalsIgnoreCase is called on it. An empty string makes
        // Glide load the bundled profile drawable instead of a URL.
        if(!users.get(position).imageUrl.equalsIgnoreCase(""))
        {
            Log.e("Image Number: ", String.valueOf(position));
            Log.e("imageurl: ",users.get(position).imageUrl.toString());
            get= com.bumptech.glide.Glide.with(context).load(users.get(position).imageUrl);
        }
        else

            get=com.bumptech.glide.Glide.with(context).load(R.drawable.profile);

        get.into(holder.imageView);

        // Rows are recycled, so every bind sets a new listener carrying the current position. This
        // replaces the listener left by the row's earlier item.
        holder.imageView.setOnClickListener(new ImageClickListener(this,position));
        // For position 3 the builder starts as "3 ". It is passed to TextAppender.appendAndShow
        // together with the user's name and the name view.
        TextAppender.appendAndShow(new StringBuilder().append(position).append(" "),users.get(position).name,holder.nameText);
        holder.infoText.setText(users.get(position).info);
        holder.idText.setText(users.get(position).id);
        holder.typeText.setText(users.get(position).type);
    }
}
