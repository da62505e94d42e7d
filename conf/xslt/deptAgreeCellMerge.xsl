<?xml version="1.0" encoding="UTF-8"?>
<!-- transformer.xslt.deptAgreeCellMerge (ApprLine.transformCell): the input is the target hox.
     The participant mapped to cell $targetCellName takes the sign data of the participant mapped
     to cell $sourceCellName in the hox $sourceFile (the agreeing department's document); its own
     mapping cell is kept. Everything else is copied unchanged. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:param name="sourceFile"/>
	<xsl:param name="sourceCellName"/>
	<xsl:param name="targetCellName"/>
	<xsl:variable name="src" select="document($sourceFile)//participant[mappingCell/cellName = $sourceCellName][1]"/>

	<xsl:template match="@*|node()">
		<xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
	</xsl:template>

	<xsl:template match="participant[mappingCell/cellName = $targetCellName and $src]">
		<xsl:copy>
			<xsl:apply-templates select="@*"/>
			<xsl:copy-of select="$src/node()[not(self::mappingCell)]"/>
			<xsl:copy-of select="mappingCell"/>
		</xsl:copy>
	</xsl:template>
</xsl:stylesheet>
