/*
 * Sign-up screen: a User bound to the layout collects the form, and the layout's clicks reach this
 * fragment through RegisterFragmentHandler. Registering goes through RegisterPresenter. On success
 * the new id is stored on the user, and the same user is logged in through AuthorizationPresenter,
 * whose result goes to the host activity through RegisterFragmentInteraction. Buttons can also
 * switch to the login screen or open Facebook login above this one.
 */
package com.studio.gora.ballsy.mainscreen.register;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentRegisterBinding;
import com.studio.gora.ballsy.mainscreen.auth.AuthFragment;
import com.studio.gora.ballsy.mainscreen.auth.facebook.FacebookFragment;
import com.studio.gora.ballsy.mainscreen.auth.model.AuthorizationModel;
import com.studio.gora.ballsy.mainscreen.auth.presenter.AuthorizationPresenter;
import com.studio.gora.ballsy.mainscreen.auth.presenter.AuthorizationView;
import com.studio.gora.ballsy.mainscreen.register.model.RegisterModel;
import com.studio.gora.ballsy.mainscreen.register.presenter.RegisterPresenter;
import com.studio.gora.ballsy.mainscreen.register.presenter.RegisterView;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.PrefUtils;

import java.util.Calendar;
import java.util.Locale;

public class RegisterFragment extends MvpAppCompatFragment implements RegisterView, RegisterFragmentHandler, AuthorizationView, MvpView {

    public static final String TAG = "RegisterFragment";
    private static final String AUTH_FRAGMENT = "AUTH_FRAGMENT";
    private FragmentRegisterBinding binding;
    private User user;
    private RegisterFragmentInteraction interaction;

    /**
     * Injected by the MVP library through RegisterFragment$$PresentersBinder, which needs this
     * field to be package-private.
     */
    @InjectPresenter
    RegisterPresenter presenter;

    @InjectPresenter
    AuthorizationPresenter authPresenter;

    @ProvidePresenter
    RegisterPresenter provideRegisterPresenter() {
        return new RegisterPresenter(new RegisterModel());
    }

    @ProvidePresenter
    AuthorizationPresenter provideAuthPresenter() {
        return new AuthorizationPresenter(new AuthorizationModel());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Running this in onAttach checks the host before any view or click can use interaction.
        initInteraction(context);
    }

    private void initInteraction(Context context) {
        try {
            // A host that does not implement RegisterFragmentInteraction fails here with a
            // ClassCastException.
            interaction = (RegisterFragmentInteraction) context;
        } catch (Exception ex) {
            throw new ClassCastException(" context must implement RegisterFragmentInteraction");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);
        View view = binding.getRoot();
        // A fresh User for each view creation; the click handlers below set language, birthday and
        // sex on this same object.
        user = new User();
        binding.setHandler(this);
        binding.setUser(user);
        return view;
    }

    @Override
    public void onClickRegister() {
        // Uses the saved language preference, or the device locale's language when that preference
        // is empty.
        user.setLanguage(PrefUtils.getLanguage().isEmpty() ? Locale.getDefault().getLanguage() : PrefUtils.getLanguage());
        presenter.userReg(user);
    }

    @Override
    public void onClickAuthFacebook() {
        if (getActivity() != null) {
            // Added over the current content with a back-stack entry, so back returns to this
            // form.
            getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, FacebookFragment.newInstance(), "FACEBOOK_AUTH_FRAGMENT").addToBackStack(null).commit();
        }
    }

    @Override
    public void onClickAuth() {
        if (getActivity() != null) {
            // Replaced without a back-stack entry, so this form is removed and back does not
            // return to it.
            getActivity().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, AuthFragment.newInstance(), AUTH_FRAGMENT).commit();
        }
    }

    @Override
    public void onClickBirthday() {
        DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            // DatePicker months count from 0, so one is added; e.g. year 2000, monthOfYear 2 and
            // day 5 give month 3 and the string 2000-03-05.
            int month = monthOfYear + 1;
            StringBuilder formattedDate = new StringBuilder();
            formattedDate.append(year).append("-");
            // A single-digit month or day gets a leading zero so the date always has the
            // yyyy-MM-dd shape.
            if (month < 10) {
                formattedDate.append("0");
            }
            formattedDate.append(month).append("-");
            if (dayOfMonth < 10) {
                formattedDate.append("0");
            }
            formattedDate.append(dayOfMonth);
            user.setDateOfBirth(formattedDate.toString());
        };

        Calendar cal = Calendar.getInstance();

        // The picker opens on today's date.
        DatePickerDialog dialog = new DatePickerDialog(getContext(), dateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void onClickSexFemale() {
        // Stores 2 for this button and highlights it with the primary color and full opacity,
        // dimming the other button to 0.6.
        user.setSex(2);
        binding.sexMan.setTextColor(getResources().getColor(R.color.white));
        binding.sexFemale.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.sexFemale.setAlpha(1.0f);
        binding.sexMan.setAlpha(0.6f);
    }

    @Override
    public void onClickSexMan() {
        // Stores 1 for this button, mirroring onClickSexFemale.
        user.setSex(1);
        binding.sexMan.setTextColor(getResources().getColor(R.color.colorPrimary));
        binding.sexFemale.setTextColor(getResources().getColor(R.color.white));
        binding.sexMan.setAlpha(1.0f);
        binding.sexFemale.setAlpha(0.6f);
    }

    @Override
    public void onSuccessRegister(int id) {
        // Login reuses the same User object, which now holds the id returned by registration.
        user.setId(id);
        authPresenter.userLogin(user);
    }

    @Override
    public void onErrorAuth() {
        interaction.onErrorAuth();
    }

    @Override
    public void onSuccessAuth(String token) {
        // The token is not passed on; the host is only told that login succeeded.
        interaction.onSuccessAuth();
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Callbacks the host activity must implement to learn how login after registration ended.
     */
    public interface RegisterFragmentInteraction {
        void onSuccessAuth();

        void onErrorAuth();
    }
}
