/*
 * Holds twenty-four string fields named for theme colors, plus a CRUDOperation marker, as a
 * DataObject that the framework can compare and deep-clone. CompareEntity delegates to equals and
 * DeepCloneEntity delegates to clone, so the same list of color fields defines both value equality
 * and copying. CRUDOperation takes part in neither. equals and hashCode walk the fields in the
 * same order, so instances with matching colors compare equal and hash alike. A new color field
 * has to be added to clone, equals and hashCode together, or copies will drop it and comparisons
 * will ignore it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class AppThemeLookUpDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = java.io.ObjectStreamClass
			.lookup(AppThemeLookUpDTO.class).getSerialVersionUID();

	/**
	 * Fixed to this class's simple name, unlike GetClassName, which reports the runtime class of
	 * the instance.
	 */
	public static final String TAG = AppThemeLookUpDTO.class.getSimpleName();

	/**
	 * GetEventId returns this constant, so a subclass reports the same id unless it overrides
	 * GetEventId.
	 */
	public static final String EVENT_ID = "AppThemeLookUpDTO";

	/**
	 * Every new instance starts with "U", including each copy made by clone, because clone does
	 * not copy this field. equals and hashCode ignore it, so two objects that differ only here
	 * still compare equal.
	 */
	public String CRUDOperation = "U";
	/**
	 * All start null and nothing here checks their format. equals compares them as exact text, so
	 * values that differ only in letter case or spacing make two objects unequal.
	 */
	public String primaryThemeColor, secondaryThemeColor,
			primaryBackgroundColor, secondaryBackgroundColor,
			primaryTextColor, secondaryTextColor, textFieldCursorColor,
			textFieldPlaceholderColor, textFieldBackgroundColor, textFieldBorderColor,
			textFieldFocusedBorderColor, textFieldErrorBorderColor,
			primaryButtonColor, primaryButtonTextColor, primaryButtonBorderColor,
			primaryDisabledButtonColor, primaryDisabledButtonTextColor,
			primaryDisabledButtonBorderColor, activeTextColor, disabledTextColor,
			primarySeparatorColor, secondarySeparatorColor, primaryLoadingIndicatorColor,
			secondaryLoadingIndicatorColor;

	/**
	 * Leaves every color null and CRUDOperation at its default; clone relies on this no-argument
	 * constructor to build its copy.
	 */
	public AppThemeLookUpDTO()
	{

	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{

		try
		{
			return this.clone();
		} catch (CloneNotSupportedException e)
		{
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public AppThemeLookUpDTO clone() throws CloneNotSupportedException
	{
		AppThemeLookUpDTO cloned = new AppThemeLookUpDTO();
		cloned.primaryThemeColor = primaryThemeColor;
		cloned.secondaryThemeColor = secondaryThemeColor;
		cloned.primaryBackgroundColor = primaryBackgroundColor;
		cloned.secondaryBackgroundColor = secondaryBackgroundColor;
		cloned.primaryTextColor = primaryTextColor;
		cloned.secondaryTextColor = secondaryTextColor;
		cloned.textFieldCursorColor = textFieldCursorColor;
		cloned.textFieldPlaceholderColor = textFieldPlaceholderColor;
		cloned.textFieldBackgroundColor = textFieldBackgroundColor;
		cloned.textFieldBorderColor = textFieldBorderColor;
		cloned.textFieldFocusedBorderColor = textFieldFocusedBorderColor;
		cloned.textFieldErrorBorderColor = textFieldErrorBorderColor;
		cloned.primaryButtonColor = primaryButtonColor;
		cloned.primaryButtonTextColor = primaryButtonTextColor;
		cloned.primaryButtonBorderColor = primaryButtonBorderColor;
		cloned.primaryDisabledButtonColor = primaryDisabledButtonColor;
		cloned.primaryDisabledButtonTextColor = primaryDisabledButtonTextColor;
		cloned.primaryDisabledButtonBorderColor = primaryDisabledButtonBorderColor;
		cloned.activeTextColor = activeTextColor;
		cloned.disabledTextColor = disabledTextColor;
		cloned.primarySeparatorColor = primarySeparatorColor;
		cloned.secondarySeparatorColor = secondarySeparatorColor;
		cloned.primaryLoadingIndicatorColor = primaryLoadingIndicatorColor;
		cloned.secondaryLoadingIndicatorColor = secondaryLoadingIndicatorColor;
		return cloned;
	}

	@Override
	public boolean equals(Object obj)
	{
		// The identity shortcut avoids the field walk when an object is compared with itself.
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// The exact getClass test means a subclass instance never equals a plain instance, even
		// when every color matches, and it also rejects any other Entity type.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		AppThemeLookUpDTO other = (AppThemeLookUpDTO) obj;
		// Each block below repeats this null-safe pattern for one field: String.equals is called
		// only on a non-null value, which avoids a NullPointerException when this side is null.
		if (primaryThemeColor == null)
		{
			if (other.primaryThemeColor != null)
			{
				return false;
			}
		} else if (!primaryThemeColor.equals(other.primaryThemeColor))
		{
			return false;
		}
		if (secondaryThemeColor == null)
		{
			if (other.secondaryThemeColor != null)
			{
				return false;
			}
		} else if (!secondaryThemeColor.equals(other.secondaryThemeColor))
		{
			return false;
		}
		if (primaryBackgroundColor == null)
		{
			if (other.primaryBackgroundColor != null)
			{
				return false;
			}
		} else if (!primaryBackgroundColor.equals(other.primaryBackgroundColor))
		{
			return false;
		}
		if (secondaryBackgroundColor == null)
		{
			if (other.secondaryBackgroundColor != null)
			{
				return false;
			}
		} else if (!secondaryBackgroundColor.equals(other.secondaryBackgroundColor))
		{
			return false;
		}
		if (primaryTextColor == null)
		{
			if (other.primaryTextColor != null)
			{
				return false;
			}
		} else if (!primaryTextColor.equals(other.primaryTextColor))
		{
			return false;
		}
		if (secondaryTextColor == null)
		{
			if (other.secondaryTextColor != null)
			{
				return false;
			}
		} else if (!secondaryTextColor.equals(other.secondaryTextColor))
		{
			return false;
		}
		if (textFieldCursorColor == null)
		{
			if (other.textFieldCursorColor != null)
			{
				return false;
			}
		} else if (!textFieldCursorColor.equals(other.textFieldCursorColor))
		{
			return false;
		}
		if (textFieldPlaceholderColor == null)
		{
			if (other.textFieldPlaceholderColor != null)
			{
				return false;
			}
		} else if (!textFieldPlaceholderColor.equals(other.textFieldPlaceholderColor))
		{
			return false;
		}
		if (textFieldBackgroundColor == null)
		{
			if (other.textFieldBackgroundColor != null)
			{
				return false;
			}
		} else if (!textFieldBackgroundColor.equals(other.textFieldBackgroundColor))
		{
			return false;
		}
		if (textFieldBorderColor == null)
		{
			if (other.textFieldBorderColor != null)
			{
				return false;
			}
		} else if (!textFieldBorderColor.equals(other.textFieldBorderColor))
		{
			return false;
		}
		if (textFieldFocusedBorderColor == null)
		{
			if (other.textFieldFocusedBorderColor != null)
			{
				return false;
			}
		} else if (!textFieldFocusedBorderColor.equals(other.textFieldFocusedBorderColor))
		{
			return false;
		}
		if (textFieldErrorBorderColor == null)
		{
			if (other.textFieldErrorBorderColor != null)
			{
				return false;
			}
		} else if (!textFieldErrorBorderColor.equals(other.textFieldErrorBorderColor))
		{
			return false;
		}
		if (primaryButtonColor == null)
		{
			if (other.primaryButtonColor != null)
			{
				return false;
			}
		} else if (!primaryButtonColor.equals(other.primaryButtonColor))
		{
			return false;
		}
		if (primaryButtonTextColor == null)
		{
			if (other.primaryButtonTextColor != null)
			{
				return false;
			}
		} else if (!primaryButtonTextColor.equals(other.primaryButtonTextColor))
		{
			return false;
		}
		if (primaryButtonBorderColor == null)
		{
			if (other.primaryButtonBorderColor != null)
			{
				return false;
			}
		} else if (!primaryButtonBorderColor.equals(other.primaryButtonBorderColor))
		{
			return false;
		}
		if (primaryDisabledButtonColor == null)
		{
			if (other.primaryDisabledButtonColor != null)
			{
				return false;
			}
		} else if (!primaryDisabledButtonColor.equals(other.primaryDisabledButtonColor))
		{
			return false;
		}
		if (primaryDisabledButtonTextColor == null)
		{
			if (other.primaryDisabledButtonTextColor != null)
			{
				return false;
			}
		} else if (!primaryDisabledButtonTextColor.equals(other.primaryDisabledButtonTextColor))
		{
			return false;
		}
		if (primaryDisabledButtonBorderColor == null)
		{
			if (other.primaryDisabledButtonBorderColor != null)
			{
				return false;
			}
		} else if (!primaryDisabledButtonBorderColor.equals(other.primaryDisabledButtonBorderColor))
		{
			return false;
		}
		if (activeTextColor == null)
		{
			if (other.activeTextColor != null)
			{
				return false;
			}
		} else if (!activeTextColor.equals(other.activeTextColor))
		{
			return false;
		}
		if (disabledTextColor == null)
		{
			if (other.disabledTextColor != null)
			{
				return false;
			}
		} else if (!disabledTextColor.equals(other.disabledTextColor))
		{
			return false;
		}
		if (primarySeparatorColor == null)
		{
			if (other.primarySeparatorColor != null)
			{
				return false;
			}
		} else if (!primarySeparatorColor.equals(other.primarySeparatorColor))
		{
			return false;
		}
		if (secondarySeparatorColor == null)
		{
			if (other.secondarySeparatorColor != null)
			{
				return false;
			}
		} else if (!secondarySeparatorColor.equals(other.secondarySeparatorColor))
		{
			return false;
		}
		if (primaryLoadingIndicatorColor == null)
		{
			if (other.primaryLoadingIndicatorColor != null)
			{
				return false;
			}
		} else if (!primaryLoadingIndicatorColor.equals(other.primaryLoadingIndicatorColor))
		{
			return false;
		}
		if (secondaryLoadingIndicatorColor == null)
		{
			if (other.secondaryLoadingIndicatorColor != null)
			{
				return false;
			}
		} else if (!secondaryLoadingIndicatorColor.equals(other.secondaryLoadingIndicatorColor))
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((primaryThemeColor == null) ? 0 : primaryThemeColor.hashCode());
		result = prime * result + ((secondaryThemeColor == null)
				? 0 : secondaryThemeColor.hashCode());
		result = prime * result + ((primaryBackgroundColor == null)
				? 0 : primaryBackgroundColor.hashCode());
		result = prime * result + ((secondaryBackgroundColor == null)
				? 0 : secondaryBackgroundColor.hashCode());
		result = prime * result + ((primaryTextColor == null)
				? 0 : primaryTextColor.hashCode());
		result = prime * result + ((secondaryTextColor == null)
				? 0 : secondaryTextColor.hashCode());
		result = prime * result + ((textFieldCursorColor == null)
				? 0 : textFieldCursorColor.hashCode());
		result = prime * result + ((textFieldPlaceholderColor == null)
				? 0 : textFieldPlaceholderColor.hashCode());
		result = prime * result + ((textFieldBackgroundColor == null)
				? 0 : textFieldBackgroundColor.hashCode());
		result = prime * result + ((textFieldBorderColor == null)
				? 0 : textFieldBorderColor.hashCode());
		result = prime * result + ((textFieldFocusedBorderColor == null)
				? 0 : textFieldFocusedBorderColor.hashCode());
		result = prime * result + ((textFieldErrorBorderColor == null)
				? 0 : textFieldErrorBorderColor.hashCode());
		result = prime * result + ((primaryButtonColor == null)
				? 0 : primaryButtonColor.hashCode());
		result = prime * result + ((primaryButtonTextColor == null)
				? 0 : primaryButtonTextColor.hashCode());
		result = prime * result + ((primaryButtonBorderColor == null)
				? 0 : primaryButtonBorderColor.hashCode());
		result = prime * result + ((primaryDisabledButtonColor == null)
				? 0 : primaryDisabledButtonColor.hashCode());
		result = prime * result + ((primaryDisabledButtonTextColor == null)
				? 0 : primaryDisabledButtonTextColor.hashCode());
		result = prime * result + ((primaryDisabledButtonBorderColor == null)
				? 0 : primaryDisabledButtonBorderColor.hashCode());
		result = prime * result + ((activeTextColor == null)
				? 0 : activeTextColor.hashCode());
		result = prime * result + ((disabledTextColor == null)
				? 0 : disabledTextColor.hashCode());
		result = prime * result + ((primarySeparatorColor == null)
				? 0 : primarySeparatorColor.hashCode());
		result = prime * result + ((secondarySeparatorColor == null)
				? 0 : secondarySeparatorColor.hashCode());
		result = prime * result + ((primaryLoadingIndicatorColor == null)
				? 0 : primaryLoadingIndicatorColor.hashCode());
		result = prime * result + ((secondaryLoadingIndicatorColor == null)
				? 0 : secondaryLoadingIndicatorColor.hashCode());
		return result;
	}

}
