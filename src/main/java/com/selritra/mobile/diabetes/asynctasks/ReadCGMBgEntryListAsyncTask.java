/*
 * Loads CGM blood-glucose entry DTOs for a start and end time, sorts them newest first by local
 * observation time, and posts them as a notification. Execute clears the completed flag and hands
 * the task to the SQLite connector. Run fills result and sorts it in place with a recursive
 * quicksort built on partition. OnAsyncTaskComplete marks the task done and, only when result is
 * non-null, posts notification 214 with startTime at index 0 and the sorted list at index 1, so
 * Run must finish first for anything to be posted.
 */
package com.selritra.mobile.diabetes.asynctasks;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;

public class ReadCGMBgEntryListAsyncTask implements IAsyncTask
	{
		public static final String CLASS_NAME = "ReadCGMBgEntryListAsyncTask";
		private boolean	completed;
		private final IDateTime startTime;
		private final IDateTime endTime;
		private IWDObjectList result;
		
		// Entries later in local observation time than the pivot are moved in front of it (newest first).
		private int partition(IWDObjectList arrayList, int startIndex, int endIndex)
		 {
		     CGMBgEntryDTO pivot = (CGMBgEntryDTO)arrayList.GetItem(endIndex);
		     // Lomuto scheme: i marks the end of the block of entries already found later than the
		     // pivot, and starts one before startIndex because that block is empty. Equal times
		     // are not moved because the test is strict, so ties stay after the pivot.
		     int i = (startIndex-1);        
		     for (int j=startIndex; j<=endIndex-1; j++)
		     {
		        CGMBgEntryDTO cgmBgEntryItem = (CGMBgEntryDTO)arrayList.GetItem(j);
		        DateTimeInfoDTO itemDateTime = cgmBgEntryItem.ObservationDateTime;
		        DateTimeInfoDTO pivotDateTime = pivot.ObservationDateTime;
		         // Local time is UTC millis plus the zone offset in ms. For example, 1,000 ms with
		         // a +60 min offset gives 1,000 + 3,600,000 = 3,601,000.
		         if ( (itemDateTime.UnixTimeStampInMillis + (itemDateTime.TimeZoneOffsetInMins*60*1000L)) 
		             >  (pivotDateTime.UnixTimeStampInMillis + (pivotDateTime.TimeZoneOffsetInMins*60*1000L)) )
		         {
		             i++;        
		             CGMBgEntryDTO temp = (CGMBgEntryDTO)arrayList.GetItem(i);
		             arrayList.ReplaceItemAtIndex(cgmBgEntryItem, i);
		             arrayList.ReplaceItemAtIndex(temp, j);
		         }
		     }
		     // Swaps the pivot from endIndex into i+1, just past the later block, so it sits at
		     // its final place; that index is returned to split the recursion.
		     CGMBgEntryDTO temp2 = (CGMBgEntryDTO)arrayList.GetItem(endIndex);
		     i++;
		     CGMBgEntryDTO temp = (CGMBgEntryDTO)arrayList.GetItem(i);
		     arrayList.ReplaceItemAtIndex(temp2, i);
		     arrayList.ReplaceItemAtIndex(temp, endIndex);              
		     return i;
		 }

		private void quickSort(IWDObjectList arrayList, int startIndex, int endIndex)
		 {
		     // Ranges of zero or one entry are already sorted, and an empty list arrives as (0,
		     // -1) and returns at once.
		     if (startIndex < endIndex)
		     {
		         int pivot = partition(arrayList, startIndex, endIndex);
		         quickSort(arrayList, startIndex, pivot-1);
		         quickSort(arrayList, pivot+1, endIndex);
		     }       
		 }
		
		public ReadCGMBgEntryListAsyncTask(final IDateTime startTime, final IDateTime endTime)
			{
				this.startTime = startTime;
				this.endTime = endTime;
			}
		public void Execute()
			{
				completed = false;
				DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().ExecuteQuery(this);
			}
		public String GetClassName()
			{
				return CLASS_NAME;
			}

		@Override
		public boolean IsCompleted()
			{
				return completed;
			}

		@Override
		public void OnAsyncTaskComplete()
			{
				completed = true;
				if(null != result)
					{
						final INotificationCenter notificationCenter = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNotificationCenter();
						IWDObjectList arguments = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
						arguments.AddItemAtIndex(startTime, 0);
						arguments.AddItemAtIndex(result,1);
						notificationCenter.PostNotification(214, arguments);
					}
			}

		@Override
		public void Run()
			{
				result = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
						GetDiabetesQueryEnricher().LoadCGMBGEntries(startTime, endTime);
				if(null != result)
				{
					quickSort(result, 0, result.Count() - 1);
				}
			}
		
	}
