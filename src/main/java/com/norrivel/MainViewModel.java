/*
 * Carries MainActivity's binding to the fragments through LiveData, so they reach the drawers and
 * the right-hand container without a direct reference. Because the ViewModel outlives a recreate,
 * observers get the new binding once onCreate calls setBinding.
 */
package com.norrivel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norrivel.databinding.MainBinding;

/**
 * Hands MainActivity's binding (drawer, right-hand drawer container) to the fragments.
 */
public class MainViewModel extends ViewModel {

    private final MutableLiveData<MainBinding> bindingLiveData = new MutableLiveData<>();

    public LiveData<MainBinding> getBindingLiveData() {
        return bindingLiveData;
    }

    public void setBinding(MainBinding binding) {
        // setValue must be called on the main thread; observers are notified with the new binding
        // at once.
        bindingLiveData.setValue(binding);
    }
}
