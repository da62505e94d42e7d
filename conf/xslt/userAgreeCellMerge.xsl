<?xml version="1.0" encoding="UTF-8"?>
<!-- transformer.xslt.userAgreeCellMerge (ApprLine.mergeUserAgreeSign): the input is the source hox
     (the user agreement's copy), $sourceFile the target hox. The result is the target hox in which
     every participant whose mapping cell also appears in the input takes the input's participant
     of that cell (the agreeing users' sign cells). Everything else is copied from the target. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:param name="sourceFile"/>
	<xsl:variable name="agreed" select="/"/>

	<xsl:template match="/">
		<xsl:apply-templates select="document($sourceFile)/node()"/>
	</xsl:template>

	<xsl:template match="@*|node()">
		<xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
	</xsl:template>

	<xsl:template match="participant[mappingCell/cellName != '']">
		<xsl:variable name="cell" select="mappingCell/cellName"/>
		<xsl:variable name="new" select="$agreed//participant[mappingCell/cellName = $cell][1]"/>
		<xsl:choose>
			<xsl:when test="$new"><xsl:copy-of select="$new"/></xsl:when>
			<xsl:otherwise>
				<xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
			</xsl:otherwise>
		</xsl:choose>
	</xsl:template>
</xsl:stylesheet>
