/*
 * Holds one stream's name and group, as parsed from the login response.
 */
package app.teacher;

public class GroupMapping
{
    public String streamName;
    public String streamGroup;
}
