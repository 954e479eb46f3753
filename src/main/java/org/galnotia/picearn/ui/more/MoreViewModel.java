/*
 * Empty ViewModel with no state, obtained by MoreFragment for its scope.
 */
package org.galnotia.picearn.ui.more;

import androidx.lifecycle.ViewModel;

public class MoreViewModel extends ViewModel {
}
