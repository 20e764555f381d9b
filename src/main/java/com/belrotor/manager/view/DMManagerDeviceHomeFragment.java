/*
 * Concrete fragment that adds nothing to DMBaseManagerDeviceHomeFragment.
 */
package com.belrotor.manager.view;

public class DMManagerDeviceHomeFragment extends DMBaseManagerDeviceHomeFragment {

}
