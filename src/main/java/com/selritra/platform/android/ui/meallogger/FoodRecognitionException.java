package com.selritra.platform.android.ui.meallogger;

/**
 * A food photo could not be recognised: the request failed or the service answered with an
 * error.
 */
public class FoodRecognitionException extends Exception
{
	public FoodRecognitionException(String message)
	{
		super(message);
	}

	public FoodRecognitionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
