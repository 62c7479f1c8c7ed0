package com.selritra.platform.android.ui.meallogger;

import android.graphics.Bitmap;

/**
 * Data used for sending to calorie mama searching. It contains both the token and the image
 */

public class CaloriemamaImageModel
{
    private final String token;
    private final Bitmap image;

    /**
     * Creates a new model holder with the given parameters
     *
     * @param token The token to associate with the request.
     * @param image The image on which to process food recognition
     * @throws IllegalArgumentException If either parameter is null
     */
    public CaloriemamaImageModel(String token, Bitmap image) throws IllegalArgumentException
    {
        // Both values are needed for a recognition request. processImage does not catch this
        // exception.
        if ((token == null) || (image == null))
        {
            throw new IllegalArgumentException("Both parameters required");
        }
        this.token = token;
        this.image = image;
    }

    public Bitmap getImage()
    {
        return image;
    }

    public String getToken()
    {
        return token;
    }
}
