package com.brivaza.seller.business.customermanager.customer;

import com.brivaza.seller.model.customermanager.Grade;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A TypeToken class used to specify a list of grades as the return type.
 */
class GradeListTypeToken extends TypeToken<List<Grade>> {
  /**
   * Gson takes List<Grade> from this generic superclass; the parser field is not used for it.
   */
  final GradeListParser parser;

  GradeListTypeToken(final GradeListParser parser) {
    this.parser = parser;
  }
}
