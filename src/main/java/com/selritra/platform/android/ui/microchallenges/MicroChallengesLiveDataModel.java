/*
 * Holds the micro-challenge screen state that MicroChallengeActivity writes from its view
 * callbacks, with one MutableLiveData per callback. Because the model is activity-scoped,
 * observers get the latest value even across configuration changes. The fields are package-private
 * and hold no value until first set.
 */
package com.selritra.platform.android.ui.microchallenges;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;

public class MicroChallengesLiveDataModel extends ViewModel {
     MutableLiveData<IWDObjectList> topicCategoryList = new MutableLiveData<>();
     MutableLiveData<IWDObjectList> challengeList = new MutableLiveData<>();

     MutableLiveData<MicroChallengeDetailsViewModel> activeChallengeDetails = new MutableLiveData<>();

     MutableLiveData<IIntWDObjectListDictionary>  completedChallenges = new MutableLiveData<>();

     MutableLiveData<Boolean> baselineCardVisible = new MutableLiveData<>();

    MutableLiveData<Boolean> activeEmptyMessageVisible = new MutableLiveData<>();

    MutableLiveData<Boolean> completedEmptyMessageVisible = new MutableLiveData<>();
}
