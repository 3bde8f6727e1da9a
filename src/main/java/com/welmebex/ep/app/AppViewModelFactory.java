/*
 * Supplies one shared factory that the ViewModel framework asks to build view models, each
 * constructed with the Application the factory holds. getInstance creates that instance lazily
 * with double-checked locking, and the volatile field makes the fully built object visible to
 * other threads. destroyInstance clears the field, so the next getInstance builds a new factory
 * with whatever Application is then passed. create walks a fixed chain of type checks, returns the
 * first match, and throws for any class outside the chain.
 */
package com.welmebex.ep.app;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welmebex.ep.ui.fragment.UserListViewModel;
import com.welmebex.ep.viewmodel.EPAboutUsViewModel;
import com.welmebex.ep.viewmodel.EPCardAddViewModel;
import com.welmebex.ep.viewmodel.EPCardListViewModel;
import com.welmebex.ep.viewmodel.EPExhbDetailViewModel;
import com.welmebex.ep.viewmodel.EPExhibitionCodeViewModel;
import com.welmebex.ep.viewmodel.EPFindSetPwdViewModel;
import com.welmebex.ep.viewmodel.EPForgetPwdViewModel;
import com.welmebex.ep.viewmodel.EPLoginViewModel;
import com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel;
import com.welmebex.ep.viewmodel.EPMyQrCodeViewModel;
import com.welmebex.ep.viewmodel.EPNameLiveViewModel;
import com.welmebex.ep.viewmodel.EPNameVerifyViewModel;
import com.welmebex.ep.viewmodel.EPOrderPayViewModel;
import com.welmebex.ep.viewmodel.EPOrderResultViewModel;
import com.welmebex.ep.viewmodel.EPRegisterViewModel;
import com.welmebex.ep.viewmodel.EPResetPayPwdViewModel;
import com.welmebex.ep.viewmodel.EPTransRecordViewModel;
import com.welmebex.ep.viewmodel.EPWithDrawRecordViewModel;
import com.welmebex.ep.viewmodel.EPWithDrawViewModel;

/**
 * MVVM架构辅助类
 */

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    /**
     * The factory keeps an Application in an object reached from a static field, so the lint
     * warning about leaking a Context is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AppViewModelFactory INSTANCE;

    /**
     * Set once in the constructor and handed to every view model that create builds.
     */
    private final Application mApplication;


    /**
     * Private, so instances come only from getInstance.
     */
    private AppViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * Only nulls the field; a factory already handed out stays usable, and the next getInstance
     * call builds a fresh one.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * The argument is used only when no instance exists. If the first call passes app A and a
     * later call passes B, the later call still returns the factory holding A.
     */
    public static AppViewModelFactory getInstance(Application application) {

        // The outer check skips the lock once the instance exists. The inner check, made under the
        // class lock, stops two threads that both saw null from each building an instance.
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom is true when modelClass is the listed class or one of its supertypes,
        // so the first matching branch wins. A request for ViewModel.class itself would get an
        // EPMyQrCodeViewModel. The unchecked cast holds because the built object is always an
        // instance of modelClass.
        if (modelClass.isAssignableFrom(EPMyQrCodeViewModel.class)) {
            return (T) (new EPMyQrCodeViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPResetPayPwdViewModel.class)) {
            return (T) (new EPResetPayPwdViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPOrderPayViewModel.class)) {
            return (T) (new EPOrderPayViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPCardAddViewModel.class)) {
            return (T) (new EPCardAddViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPForgetPwdViewModel.class)) {
            return (T) (new EPForgetPwdViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPExhbDetailViewModel.class)) {
            return (T) (new EPExhbDetailViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPFindSetPwdViewModel.class)) {
            return (T) (new EPFindSetPwdViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPWithDrawViewModel.class)) {
            return (T) (new EPWithDrawViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPTransRecordViewModel.class)) {
            return (T) (new EPTransRecordViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPWithDrawRecordViewModel.class)) {
            return (T) (new EPWithDrawRecordViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPOrderResultViewModel.class)) {
            return (T) (new EPOrderResultViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPLoginViewModel.class)) {
            return (T) (new EPLoginViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPExhibitionCodeViewModel.class)) {
            return (T) (new EPExhibitionCodeViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPRegisterViewModel.class)) {
            return (T) (new EPRegisterViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPNameLiveViewModel.class)) {
            return (T) (new EPNameLiveViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPLowerPurchaseViewModel.class)) {
            return (T) (new EPLowerPurchaseViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPNameVerifyViewModel.class)) {
            return (T) (new EPNameVerifyViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPCardListViewModel.class)) {
            return (T) (new EPCardListViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(EPAboutUsViewModel.class)) {
            return (T) (new EPAboutUsViewModel(mApplication));
        }
        else if(modelClass.isAssignableFrom(UserListViewModel.class)) {
            return (T) (new UserListViewModel(mApplication));
        }
        // Reached only when none of the twenty checks match, such as for a view model that needs a
        // constructor argument other than the Application.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
