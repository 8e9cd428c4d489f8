/*
 * Shows fragment_first while its view model loads the data, and navigates to the home screen once
 * the view model's loaded flag turns true.
 */
package com.elrira.project.rosco.fragments.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import com.mc.pedition.trains.rails.R

/** The start screen: loads the catalogue, then opens the home screen. */
class FirstFragment : Fragment() {
    val viewModel: FirstViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_first, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before load starts and tied to the view's lifecycle, so it stops with the
        // view. LiveData gives a new observer the current value at once.
        viewModel.loaded.observe(viewLifecycleOwner) { loaded ->
            if (loaded) {
                // Only a true value navigates; the initial false is passed over.
                NavHostFragment.findNavController(this).navigate(R.id.action_firstFragment_to_homeFragment)
            }
        }
        // Called on every onViewCreated, so a recreated view starts another load.
        viewModel.load(requireContext())
    }
}
