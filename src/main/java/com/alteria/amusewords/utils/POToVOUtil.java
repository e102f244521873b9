package com.alteria.amusewords.utils;

import com.alteria.amusewords.module.base.BasePO;
import com.alteria.amusewords.module.base.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class POToVOUtil<FromType extends BasePO, ToType extends BaseVO> {

	/**
	 * Calls each element's toVO() and keeps list order. The cast to T (taken from the caller's
	 * target type) is unchecked, so a mismatch fails later at use.
	 */
	public <T extends ToType> List<T> toVOs(List<? extends FromType> froms) {
		List<T> result = new ArrayList<T>();

		for (int i = 0; i < froms.size(); i++) {
			FromType from = froms.get(i);
			result.add((T)from.toVO());
		}

		return result;
	}

}
