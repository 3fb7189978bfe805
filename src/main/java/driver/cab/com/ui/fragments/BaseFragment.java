package driver.cab.com.ui.fragments;

import androidx.fragment.app.Fragment;

import driver.cab.com.MyApplication;

import retrofit2.Retrofit;

/**
 * Base of the fragments that call the REST API through the application's Retrofit.
 */
public class BaseFragment extends Fragment {

    public Retrofit getRetrofit() {
        return MyApplication.getApplication().getRetrofit();
    }
}
