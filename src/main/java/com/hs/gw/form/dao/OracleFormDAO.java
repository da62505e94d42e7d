/*
 * Inherits all form queries and transactional updates from AnsiFormDAO unchanged, adding no
 * members.
 */
package com.hs.gw.form.dao;

public class OracleFormDAO
    extends AnsiFormDAO
{
}
