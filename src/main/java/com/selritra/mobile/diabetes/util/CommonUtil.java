/*
 * Holds user-type constants and a static user id. The type comes from isByramUser, which returns
 * false, so GetWDUser and getUserType always yield SelriTra_User (1) here. SetUserId only stores
 * the id in the static field.
 */
package com.selritra.mobile.diabetes.util;

public class CommonUtil
{
    public static final int SelriTra_User = 1;
    public static final int Byram_User = 2;
    public static final int Demo_User = 3;
    
    private static int userId;

    public static int GetWDUser()
    {
        if(getUserType() == Byram_User)
        {
            return Byram_User;
        }
        else
        {
            return SelriTra_User;
        }
    }
    
    public static void SetUserId(int userId)
    {
        CommonUtil.userId = userId;
    }

    private static int getUserType()
    {
        if(isByramUser())
        {
            return Byram_User;
        }
        else 
        {
            return SelriTra_User;
        }
    }
    
    public static boolean isByramUser()
    {
        return false;
    }
}
