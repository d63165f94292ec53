/*
 * A ViewModel that takes a LocalDataSource as a plain constructor argument and has no members.
 */
package com.DalveVik.BusinessManagementOffline.presentation.viewmodel

import androidx.lifecycle.ViewModel
import app.repository.LocalDataSource

class UserProgressViewModel(
    userProgressRepository: LocalDataSource
) : ViewModel() {

}
