package app.attendance;

/* One row of the attendance user list (table user_list), as UserList shows it */
public class UserModel {
    public String id;
    public String name;
    public String type;
    public String info;
    public String imageUrl;
}
