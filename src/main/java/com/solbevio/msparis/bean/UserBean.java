/*
 * Response wrapper whose data is the user's profile as a User.
 */
package com.solbevio.msparis.bean;

public class UserBean extends BaseBean{
    private static final long serialVersionUID = 1L;

    public User data;

}
