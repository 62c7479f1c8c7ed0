/*
 * Maps rows of the Recipe table in the SQLCipher database to RecipeDTO objects and back. The list
 * queries each run a SELECT, convert every row with the cursor-based GetRecord, and return null
 * instead of an empty list when nothing matches. Writes go through CreateRecord, which binds all
 * 39 columns. UpdateRecord replaces a row by deleting its ItemId and inserting again. The recipes'
 * last sync time is kept as a long flag, read and written under one key in the object that the
 * flag manager lookup DAO's Read returns.
 */
package com.selritra.mobile.diabetes.sync.daos;

import android.database.Cursor;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.android.core.database.SQLDataAccessObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class RecipeDAO extends SQLDataAccessObject
{
	//=================
	// Field Variables
	//=================
	
	private static final long serialVersionUID = 1L;
	
	
	//=============
	// Constructor
	//=============

	public RecipeDAO(SQLiteDatabase db)
	{
		super(db);
	}
	
	
	//=================
	// Private Method(s)
	//=================

	private RecipeDTO 	GetRecord(Cursor cursor)
	{
		// Reads the row the cursor is on, so callers must have moved it onto a row first. Columns
		// are found by name, which makes the column order of SELECT * irrelevant.
		RecipeDTO recipeDTO = new RecipeDTO();
		
		// Text columns are read with getString, FavouriteCount and LikeCount with getLong, and the
		// other numeric columns with getInt, matching how CreateRecord binds them.
		recipeDTO.ItemId			 		= cursor.getString(cursor.getColumnIndex("ItemId"));
		recipeDTO.Title 					= cursor.getString(cursor.getColumnIndex("Title"));
		recipeDTO.Description			 	= cursor.getString(cursor.getColumnIndex("Description"));
		recipeDTO.ImageURL			 		= cursor.getString(cursor.getColumnIndex("ImageURL"));
		recipeDTO.Ingredients			 	= cursor.getString(cursor.getColumnIndex("Ingredients"));
		recipeDTO.Instructions				= cursor.getString(cursor.getColumnIndex("Instructions"));
		recipeDTO.PreparationTime			= cursor.getString(cursor.getColumnIndex("PreparationTime"));
		recipeDTO.ServingSize			 	= cursor.getString(cursor.getColumnIndex("ServingSize"));			
		recipeDTO.RecipeServes			 	= cursor.getString(cursor.getColumnIndex("RecipeServes"));
		recipeDTO.Calories			 	    = cursor.getString(cursor.getColumnIndex("Calories"));
		recipeDTO.Carbohydrate 				= cursor.getString(cursor.getColumnIndex("Carbohydrate"));
		recipeDTO.Protein			 		= cursor.getString(cursor.getColumnIndex("Protein"));
		recipeDTO.Fat 						= cursor.getString(cursor.getColumnIndex("Fat"));
		recipeDTO.SaturatedFat			 	= cursor.getString(cursor.getColumnIndex("SaturatedFat"));
		recipeDTO.DietaryFiber			 	= cursor.getString(cursor.getColumnIndex("DietaryFiber"));
		recipeDTO.Cholesterol			 	= cursor.getString(cursor.getColumnIndex("Cholesterol"));
		recipeDTO.Sodium			 		= cursor.getString(cursor.getColumnIndex("Sodium"));
		recipeDTO.Sugar 					= cursor.getString(cursor.getColumnIndex("Sugar"));
		recipeDTO.Pottassium			 	= cursor.getString(cursor.getColumnIndex("Pottassium"));
		recipeDTO.LikeUnlikeStatus			= cursor.getInt(cursor.getColumnIndex("LikeUnlikeStatus"));
		recipeDTO.FavoriteStatus			= cursor.getInt(cursor.getColumnIndex("FavoriteStatus"));
		recipeDTO.ReadUnreadStatus			= cursor.getInt(cursor.getColumnIndex("ReadUnreadStatus"));
		recipeDTO.TotalSugar				= cursor.getString(cursor.getColumnIndex("TotalSugar"));
		recipeDTO.TotalPreparationTime		= cursor.getString(cursor.getColumnIndex("TotalPreparationTime"));
		recipeDTO.Disclaimer			 	= cursor.getString(cursor.getColumnIndex("Disclaimer"));
		recipeDTO.FormattedIngredient 		= cursor.getString(cursor.getColumnIndex("FormattedIngredient"));
		recipeDTO.AddedSugars			 	= cursor.getString(cursor.getColumnIndex("AddedSugars"));
		recipeDTO.MealType			 		= cursor.getInt(cursor.getColumnIndex("MealType"));
		recipeDTO.Keywords 					= cursor.getString(cursor.getColumnIndex("Keywords"));
		recipeDTO.PrivacyStatus				= cursor.getInt(cursor.getColumnIndex("PrivacyStatus"));
		recipeDTO.Status					= cursor.getInt(cursor.getColumnIndex("Status"));
		recipeDTO.FavouriteCount			= cursor.getLong(cursor.getColumnIndex("FavouriteCount"));
		recipeDTO.LikeCount			 		= cursor.getLong(cursor.getColumnIndex("LikeCount"));
		recipeDTO.EntrySourceID			 	= cursor.getInt(cursor.getColumnIndex("EntrySourceID"));
		recipeDTO.EntryID			 		= cursor.getString(cursor.getColumnIndex("EntryID"));
		recipeDTO.IngredientsJsonString 	= cursor.getString(cursor.getColumnIndex("IngredientsJsonString"));
		recipeDTO.DirectionsJsonString		= cursor.getString(cursor.getColumnIndex("DirectionsJsonString"));
		recipeDTO.ImageID			 		= cursor.getString(cursor.getColumnIndex("ImageID"));
		recipeDTO.IsDownloaded			 	= cursor.getInt(cursor.getColumnIndex("IsDownloaded"));
		
		return recipeDTO;
	}
	
	
	//=================
	// Public Method(s)
	//=================

	public	int			CreateRecord(RecipeDTO newRecipeDTO)
	{
		// Stays -1 when the DTO is marked for deletion.
		int newRowId = -1;
		
		 // A DTO whose CRUDOperation is D is never inserted. CRUDOperation must be non-null here
		 // because equals is called on it.
		 if(newRecipeDTO.CRUDOperation.equals("D"))
		 {
				return newRowId;
		 }
		// Thirty-nine columns meet thirty-nine placeholders (10 + 5 × 5 + 4 = 39). The bind
		// indexes below follow this column order, so adding a column means changing the list, the
		// placeholders and every later index together.
		String sqlQuery = "INSERT INTO Recipe" 
									+  " (ItemId, Title, Description, ImageURL, Ingredients, Instructions, PreparationTime, " 
									+  "ServingSize, RecipeServes, Calories, Carbohydrate, Protein, Fat, SaturatedFat, " 
									+  "DietaryFiber, Cholesterol, Sodium, Sugar, Pottassium, " 
									+  "LikeUnlikeStatus, FavoriteStatus, ReadUnreadStatus, TotalSugar, TotalPreparationTime, " 
									+  "Disclaimer, FormattedIngredient, AddedSugars, MealType, Keywords, " 
									+  "PrivacyStatus, Status, FavouriteCount, LikeCount, EntrySourceID, " 
						   			+  "EntryID, IngredientsJsonString, DirectionsJsonString, ImageID, IsDownloaded) "
						   			+  "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " 
						   					+  "?, ?, ?, ?, ?, " 
						   					+  "?, ?, ?, ?, ?, " 
						   					+  "?, ?, ?, ?, ?, " 
						   					+  "?, ?, ?, ?, ?, " 
											+  "?, ?, ?, ?, ?, " 
											+  "?, ?, ?, ?);"; 
		
		// The statement is compiled on each call and released in the finally block below.
		SQLiteStatement insertStatement = mDatabase.compileStatement(sqlQuery);
		
		// Each nullable text field binds SQL NULL when absent rather than an empty string, so a
		// null field reads back as null through GetRecord.
		if (newRecipeDTO.ItemId	 != null)
		{
			insertStatement.bindString(1, newRecipeDTO.ItemId);
		} 
		else
		{
			insertStatement.bindNull(1);
		}
		
		if (newRecipeDTO.Title != null)
		{
			insertStatement.bindString(2, newRecipeDTO.Title);
		} 
		else
		{
			insertStatement.bindNull(2);
		}		
		if (newRecipeDTO.Description	 != null)
		{
			insertStatement.bindString(3, newRecipeDTO.Description);
		} 
		else
		{
			insertStatement.bindNull(3);
		}		
		if (newRecipeDTO.ImageURL	 != null)
		{
			insertStatement.bindString(4, newRecipeDTO.ImageURL);
		} 
		else
		{
			insertStatement.bindNull(4);
		}
		if (newRecipeDTO.Ingredients != null)
		{
			insertStatement.bindString(5, newRecipeDTO.Ingredients);
		} 
		else
		{
			insertStatement.bindNull(5);
		}		
		if (newRecipeDTO.Instructions != null)
		{
			insertStatement.bindString(6, newRecipeDTO.Instructions);
		} 
		else
		{
			insertStatement.bindNull(6);
		}
		if (newRecipeDTO.PreparationTime	 != null)
		{
			insertStatement.bindString(7, newRecipeDTO.PreparationTime);
		} 
		else
		{
			insertStatement.bindNull(7);
		}
		if (newRecipeDTO.ServingSize != null)
		{
			insertStatement.bindString(8, newRecipeDTO.ServingSize);
		} 
		else
		{
			insertStatement.bindNull(8);
		}		
		if (newRecipeDTO.RecipeServes	 != null)
		{
			insertStatement.bindString(9, newRecipeDTO.RecipeServes);
		} 
		else
		{
			insertStatement.bindNull(9);
		}
		if (newRecipeDTO.Calories != null)
		{
			insertStatement.bindString(10, newRecipeDTO.Calories);
		} 
		else
		{
			insertStatement.bindNull(10);
		}		
		if (newRecipeDTO.Carbohydrate != null)
		{
			insertStatement.bindString(11, newRecipeDTO.Carbohydrate);
		} 
		else
		{
			insertStatement.bindNull(11);
		}
		if (newRecipeDTO.Protein != null)
		{
			insertStatement.bindString(12, newRecipeDTO.Protein);
		} 
		else
		{
			insertStatement.bindNull(12);
		}		
		if (newRecipeDTO.Fat != null)
		{
			insertStatement.bindString(13, newRecipeDTO.Fat);
		} 
		else
		{
			insertStatement.bindNull(13);
		}
		if (newRecipeDTO.SaturatedFat != null)
		{
			insertStatement.bindString(14, newRecipeDTO.SaturatedFat);
		} 
		else
		{
			insertStatement.bindNull(14);
		}
		if (newRecipeDTO.DietaryFiber != null)
		{
			insertStatement.bindString(15, newRecipeDTO.DietaryFiber);
		} 
		else
		{
			insertStatement.bindNull(15);
		}
		if (newRecipeDTO.Cholesterol != null)
		{
			insertStatement.bindString(16, newRecipeDTO.Cholesterol);
		} 
		else
		{
			insertStatement.bindNull(16);
		}
		if (newRecipeDTO.Sodium != null)
		{
			insertStatement.bindString(17, newRecipeDTO.Sodium);
		} 
		else
		{
			insertStatement.bindNull(17);
		}
		if (newRecipeDTO.Sugar != null)
		{
			insertStatement.bindString(18, newRecipeDTO.Sugar);
		} 
		else
		{
			insertStatement.bindNull(18);
		}
		if (newRecipeDTO.Pottassium != null)
		{
			insertStatement.bindString(19, newRecipeDTO.Pottassium);
		} 
		else
		{
			insertStatement.bindNull(19);
		}
		// Numeric fields have no null case and are bound directly with bindLong; a value of 0 is
		// stored as 0, not NULL.
		insertStatement.bindLong(20, newRecipeDTO.LikeUnlikeStatus);
		insertStatement.bindLong(21, newRecipeDTO.FavoriteStatus);
		insertStatement.bindLong(22, newRecipeDTO.ReadUnreadStatus);
		if (newRecipeDTO.TotalSugar != null)
		{
			insertStatement.bindString(23, newRecipeDTO.TotalSugar);
		} 
		else
		{
			insertStatement.bindNull(23);
		}
		if (newRecipeDTO.TotalPreparationTime != null)
		{
			insertStatement.bindString(24, newRecipeDTO.TotalPreparationTime);
		} 
		else
		{
			insertStatement.bindNull(24);
		}
		if (newRecipeDTO.Disclaimer != null)
		{
			insertStatement.bindString(25, newRecipeDTO.Disclaimer);
		} 
		else
		{
			insertStatement.bindNull(25);
		}
		if (newRecipeDTO.FormattedIngredient != null)
		{
			insertStatement.bindString(26, newRecipeDTO.FormattedIngredient);
		} 
		else
		{
			insertStatement.bindNull(26);
		}
		if (newRecipeDTO.AddedSugars != null)
		{
			insertStatement.bindString(27, newRecipeDTO.AddedSugars);
		} 
		else
		{
			insertStatement.bindNull(27);
		}
		// MealType is index 28, between AddedSugars at 27 and Keywords at 29.
		insertStatement.bindLong(28, newRecipeDTO.MealType);
		if (newRecipeDTO.Keywords != null)
		{
			insertStatement.bindString(29, newRecipeDTO.Keywords);
		} 
		else
		{
			insertStatement.bindNull(29);
		}
		// Indexes 30 to 34 are PrivacyStatus, Status, FavouriteCount, LikeCount and EntrySourceID,
		// in column-list order.
		insertStatement.bindLong(30, newRecipeDTO.PrivacyStatus);			
		insertStatement.bindLong(31, newRecipeDTO.Status);
		insertStatement.bindLong(32, newRecipeDTO.FavouriteCount);
		insertStatement.bindLong(33, newRecipeDTO.LikeCount);
		insertStatement.bindLong(34, newRecipeDTO.EntrySourceID);
		
		if (newRecipeDTO.EntryID != null)
		{
			insertStatement.bindString(35, newRecipeDTO.EntryID);
		} 
		else
		{
			insertStatement.bindNull(35);
		}
		if (newRecipeDTO.IngredientsJsonString != null)
		{
			insertStatement.bindString(36, newRecipeDTO.IngredientsJsonString);
		} 
		else
		{
			insertStatement.bindNull(36);
		}
		if (newRecipeDTO.DirectionsJsonString != null)
		{
			insertStatement.bindString(37, newRecipeDTO.DirectionsJsonString);
		} 
		else
		{
			insertStatement.bindNull(37);
		}
		if (newRecipeDTO.ImageID != null)
		{
			insertStatement.bindString(38, newRecipeDTO.ImageID);
		} 
		else
		{
			insertStatement.bindNull(38);
		}
	
		// Index 39, IsDownloaded, is the column that GetImageDownloadRecordListQueryDTO filters
		// with IsDownloaded = 0.
		insertStatement.bindLong(39, newRecipeDTO.IsDownloaded);
		
		try
		{
			// The long row id is narrowed to int, so an id above Integer.MAX_VALUE would wrap.
			newRowId = (int) (insertStatement.executeInsert());
		}
		finally
		{
			// Runs even when the insert throws, so the compiled statement is released on every
			// path.
			insertStatement.clearBindings();
			insertStatement.close();
		}
		
		return newRowId;
	}
	
	public	boolean 	DeleteAll()
	{
		// A null where clause removes every row. The result is false for an already empty table
		// because no rows were counted.
		return ( mDatabase.delete("Recipe", null, null) > 0 );
	}
	
	public	boolean 	DeleteRecipeById(String itemId)
	{
		// Delegates with isPublish set to true.
		return DeleteRecipeByIdAndPublish(itemId, true);
	}
	
	public	boolean 	DeleteRecipeByIdAndPublish(String itemId, boolean isPublish)
	{
		// String.valueOf turns a null itemId into the text "null", so the delete then matches only
		// an ItemId stored as that word and otherwise returns false.
		return ( mDatabase.delete("Recipe", "ItemId =?", new String[]{String.valueOf(itemId)}) > 0 );
	}
		
	public	IWDObjectList	GetAllRecords()
	{
		Cursor cursor = null;
		IWDObjectList result = null;
	
		// SELECT * supplies every column that GetRecord looks up by name.
		String query = "SELECT * FROM Recipe";
	

		cursor = mDatabase.rawQuery(query, null);
		
		// An empty table returns null rather than an empty list, so callers must check for null
		// before iterating.
		if (cursor.getCount() > 0)
		{
			result = new WDObjectList();
			
			while (cursor.moveToNext())
			{
				RecipeDTO recipeDTO = GetRecord(cursor);
				
				result.AddItem(recipeDTO);
			}
		}

		cursor.close();
		
		return result;		
	}
	
	@Override
	public String           GetClassName()
	{
		return getClass().getSimpleName();
	}
	
	public	IWDObjectList	GetImageDownloadRecordListQueryDTO()
	{
		Cursor cursor = null;
		IWDObjectList result = null;
	
		// GROUP BY ImageURL keeps one row per distinct non-null URL among undownloaded recipes.
		// For example, three such recipes sharing one URL give a single DTO, whose other columns
		// SQLite takes from one of the grouped rows.
		String query = "SELECT * FROM Recipe WHERE IsDownloaded = 0 AND ImageURL NOT NULL GROUP BY ImageURL" ;

		cursor = mDatabase.rawQuery(query, null);
	 
		// No match gives null, as in GetAllRecords.
		if (cursor.getCount() > 0)
		{
			result = new WDObjectList();
			
			while (cursor.moveToNext())
			{
				RecipeDTO recipeDTO = GetRecord(cursor);
				
				result.AddItem(recipeDTO);
			}
		}

		cursor.close();
		
		return result;			
	}

	public RecipeDTO 			GetRecord(String itemId)
	{
		RecipeDTO recipeDTO = null;
		Cursor cursor = null;

		String query = "SELECT * FROM Recipe WHERE ItemId =?";
		
		cursor = mDatabase.rawQuery(query, new String[] { String.valueOf(itemId) });
		
		// moveToFirst returns false when nothing matches, and the method then returns null. With
		// duplicate ItemIds only the first row is mapped.
		if (cursor.moveToFirst() == Boolean.TRUE)
		{
			recipeDTO = GetRecord(cursor);
		}
		
		cursor.close();
	
		return recipeDTO;
	}
	
	public	IWDObjectList	GetRecordListByImageURLQueryDTO(String imageUrl)
	{
		Cursor cursor = null;
		IWDObjectList result = null;
	
		// Unlike the grouped download query, this returns every row with the URL, whatever its
		// IsDownloaded value.
		String query = "SELECT * FROM Recipe WHERE ImageURL = ?";
	

		// A null imageUrl becomes the string "null" through String.valueOf, so it never matches
		// rows whose ImageURL is SQL NULL.
		cursor = mDatabase.rawQuery(query, new String[]
				{ 
					String.valueOf(imageUrl)
				});
		
		if (cursor.getCount() > 0)
		{
			result = new WDObjectList();
			
			while (cursor.moveToNext())
			{
				RecipeDTO recipeDTO = GetRecord(cursor);
				
				result.AddItem(recipeDTO);
			}
		}

		cursor.close();
		
		return result;		
	}	
	
	public long	ReadFlag_SyncDateTime()
	{
		// Gives 0 when the key has never been written. The key must match the one
		// WriteFlag_SyncDateTime uses, and Read is called with no key path and no forced read.
		return mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).GetLong("Flag_RecipeDTO_SyncDateTime", 0L);
	}
	
	public int 		UpdateRecord(RecipeDTO recipeDTO)
	{
		// This delete runs before CreateRecord checks CRUDOperation, so updating a DTO marked D
		// removes its row and returns -1. Any other DTO is inserted again under a new row id.
		DeleteRecipeByIdAndPublish(recipeDTO.ItemId, false);
		
		return CreateRecord(recipeDTO);
	}
	
	public void	WriteFlag_SyncDateTime(long syncDateTime)
	{
		// Puts the value under the same key that ReadFlag_SyncDateTime reads.
		mDaoFactory.getFlagManagerLookUpDAO().Read(null, false).PutLong("Flag_RecipeDTO_SyncDateTime", syncDateTime);
	}
}
