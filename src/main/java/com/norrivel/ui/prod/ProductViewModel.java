/*
 * Both values are plain fields that stay null until their setters run. The getters hand back
 * exactly the references that were set, so fragments sharing this ViewModel see one another's
 * binding and selected-option list.
 */
package com.norrivel.ui.prod;

import androidx.lifecycle.ViewModel;

import com.norrivel.databinding.ProdBinding;
import com.norrivel.pojo.OptsPojo;

import java.util.List;

/*
 * Класс-обертка для передачи данных товара между фрагментами: хранит binding формы
 * и выбранные опции
 * */

public class ProductViewModel extends ViewModel {
    private ProdBinding binding;
    private List<OptsPojo> selectedOpd;

    public ProductViewModel() {

    }

    public ProdBinding getBinding() {
        return binding;
    }

    public void setBinding(ProdBinding binding) {
        this.binding = binding;
    }

    public List<OptsPojo> getSelectedOpd() {
        return selectedOpd;
    }

    public void setSelectedOpd(List<OptsPojo> selectedOpd) {
        this.selectedOpd = selectedOpd;
    }

}
