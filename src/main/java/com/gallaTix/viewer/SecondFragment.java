/*
 * Inflates its view binding in onCreateView, hooks the button to navigateUp on its host's
 * NavController in onViewCreated, and drops the binding in onDestroyView. The fragment object can
 * outlive its view, and clearing the binding stops it from holding on to a destroyed view.
 */
package com.gallaTix.viewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.gallaTix.viewer.databinding.FragmentSecondBinding;

/**
 * Second screen of the graph, whose button goes back to the first fragment.
 */
public class SecondFragment extends Fragment {

    /**
     * Set only between onCreateView and onDestroyView and null outside that span, so touching it
     * in other callbacks would throw.
     */
    private FragmentSecondBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FragmentSecondBinding.inflate(inflater, container, false);
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.buttonSecond.setOnClickListener(view1 -> NavHostFragment.findNavController(SecondFragment.this)
                .navigateUp());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

}
